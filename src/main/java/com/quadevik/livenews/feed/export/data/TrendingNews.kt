/*
 * Holds one trending headline with its news id and an optional rec id, parsed from the JSON keys
 * in its annotations. It is passed as a Parcel in the order title, newsId, recId, and the creator
 * reads them back in that same order.
 */
package com.quadevik.livenews.feed.export.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class TrendingNews(
    @d_2("title") val title: String = "",
    @d_2("news_id") val newsId: String,
    @d_2("rec_id") val recId: String? = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(newsId)
            // recId may be null, and writeString accepts null. The creator reads recId back
            // without !!, so a null survives the round trip, while title and newsId must be
            // non-null to pass the !! checks.
            writeString(recId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrendingNews> = TrendingNewsCreator()
    }

    class TrendingNewsCreator : Parcelable.Creator<TrendingNews> {
        override fun createFromParcel(parcel: Parcel): TrendingNews {
            return with(parcel) {
                TrendingNews(
                    readString()!!,
                    readString()!!,
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<TrendingNews?> = arrayOfNulls(size)
    }
}
