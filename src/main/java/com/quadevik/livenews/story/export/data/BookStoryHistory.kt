/*
 * Tracks a book's reading progress: the latest chapter, the page within it, and a time. Each
 * nullable field is written behind an int flag, 0 when null and 1 when present. This lets
 * BookStoryHistoryCreator tell a missing value from a real one, and the field order here must
 * match the reader.
 */
package com.quadevik.livenews.story.export.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class BookStoryHistory(
    @d_2("book_id")
    val bookId: String,

    @d_2("latest_read_chapter")
    val latestReadChapter: Chapter? = null,

    @d_2("latest_read_chapter_page")
    val latestReadChapterPage: Int? = null,

    @d_2("collection_time")
    val collectionTime: Long? = System.currentTimeMillis()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(bookId)
            // For example, with a null chapter and page 12, the stream after bookId is 0, then 1
            // and 12, then the time flag and its value.
            if (latestReadChapter == null) {
                writeInt(0)
            } else {
                writeInt(1)
                latestReadChapter.writeToParcel(dest, flags)
            }

            if (latestReadChapterPage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(latestReadChapterPage)
            }

            // collectionTime has a default value but its type still allows null, so it keeps a
            // flag as well.
            if (collectionTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(collectionTime)
            }

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookStoryHistory> = BookStoryHistoryCreator()
    }
}
