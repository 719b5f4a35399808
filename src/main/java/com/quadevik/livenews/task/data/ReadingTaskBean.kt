/*
 * Represents a reading task keyed by a Long id, with time kept as a String, parsed from JSON
 * through the aliased Gson annotations and passed between components as a Parcelable.
 */
package com.quadevik.livenews.task.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class ReadingTaskBean(
    @d_2(value = "id") val id: Long,
    @d_2(value = "time") val time: String,
    @d_2(value = "state") val state: Int,
    @d_2(value = "reward") val reward: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReadingTaskBean> =
            object : Parcelable.Creator<ReadingTaskBean> {

                // The read sequence of long, string, int, int mirrors writeToParcel; the Parcel
                // stores no field names, so a mismatch yields wrong values instead of an error.
                override fun createFromParcel(parcel: Parcel): ReadingTaskBean =
                    ReadingTaskBean(
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt()
                    )

                // Gives an array of the requested size filled with null.
                override fun newArray(size: Int): Array<ReadingTaskBean?> = arrayOfNulls(size)

            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(time)
        dest.writeInt(state)
        dest.writeInt(reward)
    }

}
