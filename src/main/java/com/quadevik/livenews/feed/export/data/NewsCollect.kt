/*
 * Carries one collected news record (its id, news id and collection time), which Gson fills from
 * the JSON keys "id" and "news_id" through the adapter factory named on the class, and which
 * Android can pass between components as a Parcelable. writeToParcel and NewsCollectCreator must
 * keep the same field order: Long, String, Long.
 */
package com.quadevik.livenews.feed.export.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class NewsCollect(
    @d_2("id")
    val id: Long,
    @d_2("news_id")
    val newsId: String,
    val collectionTime: Long = 0L
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsCollect> = NewsCollectCreator()
    }

    class NewsCollectCreator : Parcelable.Creator<NewsCollect> {
        override fun createFromParcel(source: Parcel): NewsCollect {
            // Fields are read in the order they were written, and the !! on newsId throws when the
            // parcel holds a null string in that slot.
            return NewsCollect(source.readLong(), source.readString()!!, source.readLong())
        }

        override fun newArray(size: Int): Array<NewsCollect?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(writeParcel: Parcel, flags: Int) {
        writeParcel.writeLong(id)
        writeParcel.writeString(newsId)
        writeParcel.writeLong(collectionTime)

    }
}
