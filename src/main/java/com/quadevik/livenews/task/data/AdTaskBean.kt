/*
 * Holds an ad task's two strings, mapped from the JSON keys "background" and "action" through the
 * aliased Gson annotations, and moves them through an Android Parcel.
 */
package com.quadevik.livenews.task.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class AdTaskBean(
    @d_2(value = "background") val url: String,
    @d_2(value = "action") val action: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdTaskBean> = object : Parcelable.Creator<AdTaskBean> {

            // Reads in the same order that writeToParcel writes, url then action; a null string
            // read from the parcel throws at the !! check.
            override fun createFromParcel(parcel: Parcel): AdTaskBean =
                AdTaskBean(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<AdTaskBean?> = arrayOfNulls(size)

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(action)
    }

}
