/*
 * Holds a tip's text and action strings from JSON and parcels them as two strings, text first and
 * action second.
 */
package com.quadevik.livenews.task.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class TaskTipsBean(
    @SerializedName("text") val text: String,
    @SerializedName("action") val action: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskTipsBean> = object : Parcelable.Creator<TaskTipsBean> {
            override fun createFromParcel(parcel: Parcel): TaskTipsBean {
                return TaskTipsBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }
            override fun newArray(size: Int): Array<TaskTipsBean?> = arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
          dest.writeString(text)
          dest.writeString(action)

    }
}
