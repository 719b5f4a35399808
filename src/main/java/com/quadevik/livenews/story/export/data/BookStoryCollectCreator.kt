/*
 * Reads a BookStoryCollect back as a string and then a long, which is the order its writeToParcel
 * uses.
 */
package com.quadevik.livenews.story.export.data

import android.os.Parcel
import android.os.Parcelable

class BookStoryCollectCreator : Parcelable.Creator<BookStoryCollect> {
    override fun createFromParcel(source: Parcel): BookStoryCollect {
        // readString()!! throws if the parcel held a null bookId.
        return BookStoryCollect(
            bookId = source.readString()!!,
            collectionTime = source.readLong()
        )
    }

    override fun newArray(size: Int): Array<BookStoryCollect?> {
        return arrayOfNulls(size = size)
    }
}
