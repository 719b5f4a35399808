/*
 * Holds one reading record: an order id, a news id, a reading time (JSON key read_sec) and a
 * timestamp, parsed from the JSON keys in its annotations and passed as a Parcel. The creator
 * reads the two strings and two longs in the order writeToParcel writes them, so changing one side
 * alone would mix up the fields.
 */
package com.quadevik.livenews.feed.export.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class ReadInfo(
    @d_2("order_id") val orderId: String,
    @d_2("news_id") val newsId: String,
    @d_2("read_sec") val time: Long,
    @d_2("ts") val timestamp: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(orderId)
            writeString(newsId)
            writeLong(time)
            writeLong(timestamp)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReadInfo> = ReadInfoCreator()
    }

    class ReadInfoCreator : Parcelable.Creator<ReadInfo> {
        /**
         * Both strings are non-null when written, so each readString()!! holds for parcels this
         * class wrote.
         */
        override fun createFromParcel(parcel: Parcel): ReadInfo {
            return with(parcel) {
                ReadInfo(
                    readString()!!,
                    readString()!!,
                    readLong(),
                    readLong()
                )
            }
        }

        override fun newArray(size: Int): Array<ReadInfo?> = arrayOfNulls(size)
    }

}
