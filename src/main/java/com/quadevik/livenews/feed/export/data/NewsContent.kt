/*
 * Holds the body text of one news item, keyed by its news id. Gson maps "news_id" through the
 * adapter factory named on the class, and the Parcelable code writes and reads both strings in the
 * same order.
 */
package com.quadevik.livenews.feed.export.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class NewsContent(
    @d_2("news_id")
    val newsId: String,
    val content: String = ""
) :
    Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsContent> = NewsContentCreator()
    }

    class NewsContentCreator : Parcelable.Creator<NewsContent> {
        override fun createFromParcel(source: Parcel): NewsContent {
            // Both strings are read with !!, so a parcel holding a null in either slot throws
            // NullPointerException.
            return NewsContent(source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<NewsContent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(writeParcel: Parcel, flags: Int) {
        writeParcel.writeString(newsId)
        writeParcel.writeString(content)

    }
}
