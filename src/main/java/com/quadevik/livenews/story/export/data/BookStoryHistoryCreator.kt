/*
 * Rebuilds a BookStoryHistory by reading bookId first. For each nullable field it then reads a
 * flag, and it reads the value only when that flag is non-zero.
 */
package com.quadevik.livenews.story.export.data

import android.os.Parcel
import android.os.Parcelable

class BookStoryHistoryCreator : Parcelable.Creator<BookStoryHistory> {
    override fun createFromParcel(source: Parcel): BookStoryHistory{
        // Kotlin evaluates these named arguments in the order they are written, and that order
        // matches the parcel layout.
        return BookStoryHistory(
            bookId = source.readString()!!,
            latestReadChapter = if (source.readInt() == 0) null else Chapter.CREATOR.createFromParcel(
                source
            ),
            latestReadChapterPage = if (source.readInt() == 0) null else source.readInt(),
            collectionTime = if (source.readInt() == 0) null else source.readLong()
        )
    }

    override fun newArray(size: Int): Array<BookStoryHistory?> {
        return arrayOfNulls(size = size)
    }

}
