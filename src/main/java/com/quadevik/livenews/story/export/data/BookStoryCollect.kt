/*
 * Records a collected book id with its collection time. It writes both fields to a Parcel in the
 * order that BookStoryCollectCreator reads them.
 */
package com.quadevik.livenews.story.export.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class BookStoryCollect(
    @d_2("book_id")
    val bookId: String,
    /**
     * 時間戳，milliseconds
     */
    @d_2("collection_time")
    val collectionTime: Long = System.currentTimeMillis()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(bookId)
            // collectionTime is non-null, so unlike BookStoryHistory it gets no presence flag
            // before its long value.
            writeLong(collectionTime)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookStoryCollect> = BookStoryCollectCreator()
    }
}
