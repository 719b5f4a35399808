/*
 * Reads a BookTag in the order BookTag.writeToParcel writes it. Each string is asserted non-null
 * with !!, so a null value throws.
 */
package com.quadevik.livenews.story.export.data

import android.os.Parcel
import android.os.Parcelable

class BookTagCreator : Parcelable.Creator<BookTag> {
    override fun createFromParcel(source: Parcel): BookTag {
        return BookTag(
            tagId = source.readString()!!,
            categoryName = source.readString()!!,
            imgUrl = source.readString()!!,
            selected = source.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<BookTag?> {
        return arrayOfNulls(size = size)
    }
}
