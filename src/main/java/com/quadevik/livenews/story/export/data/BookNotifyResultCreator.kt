/*
 * Rebuilds a BookNotifyResult from a Parcel in the same order that BookNotifyResult.writeToParcel
 * writes it, so the two sides must change together.
 */
package com.quadevik.livenews.story.export.data

import android.os.Parcel
import android.os.Parcelable

class BookNotifyResultCreator : Parcelable.Creator<BookNotifyResult> {
    override fun createFromParcel(source: Parcel): BookNotifyResult {
        // The count sizes the list, and each item is read directly because the writer puts no null
        // marker before it.
        val size = source.readInt()
        val bookNotifyItems = ArrayList<BookNotifyItem>(size)
        for (i in 0 until size) {
            bookNotifyItems.add(BookNotifyItem.CREATOR.createFromParcel(source))
        }
        val recId = source.readString()
        return BookNotifyResult(
            bookNotifyItems = bookNotifyItems,
            recId = recId
        )
    }

    override fun newArray(size: Int): Array<BookNotifyResult?> {
        return arrayOfNulls(size)
    }
}
