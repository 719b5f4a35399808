/*
 * Holds two reward amounts read from JSON and parcels them as two ints, the share reward first and
 * the notify reward second.
 */
package com.quadevik.livenews.task.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class TaskReward(
    @SerializedName("share_reward") val preShareReward: Int,
    @SerializedName("notify_reward") val preNotifyReward: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskReward> = object : Parcelable.Creator<TaskReward> {
            override fun createFromParcel(parcel: Parcel): TaskReward {
                // Arguments are evaluated left to right, so the first readInt fills preShareReward
                // and the second fills preNotifyReward, matching the write order.
                return TaskReward(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<TaskReward?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * No file descriptors are written, so the flag mask is 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(preShareReward)
        dest.writeInt(preNotifyReward)
    }
}
