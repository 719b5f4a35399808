/*
 * Holds a chapter's metadata together with its body text, mapped from JSON like Chapter and passed
 * as a Parcelable. Unlike Chapter, title and text are non-null with empty defaults, and there is
 * no version field. The DiffItem overrides use chapterId alone for identity, and id, text and
 * status for content.
 */
package com.quadevik.livenews.story.export.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.quadevik.livenews.feed.export.data.DiffableItem as DiffItem
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class ChapterText(
    @d_2("chapter_id") val chapterId: String,
    @d_2("book_id") val bookId: String,
    @d_2("chapter_index") val chapterIndex: Int = 0,
    @d_2("chapter_sort") val chapterSort: Int = 0,
    @d_2("chapter_title") val chapterTitle: String = "",
    @d_2("is_vip") val isVip: Int = 0,
    @d_2("has_payed") val hasPayed: Int = 0,
    @d_2("chapter_text") val chapterText: String = "",
    @d_2("created_time") val createdTime: Long = 0,
    @d_2("chapter_word_num") val chapterWordNum: Int = 0,
    @d_2("chapter_status") val chapterStatus: Int = 0,
    @d_2("updated_time") val updatedTime: Long = 0,
) : Parcelable, DiffItem {

    /**
     * Any other DiffItem type never matches. Only id, text and status are compared, so two
     * instances that differ only in chapterTitle or isVip report the same contents.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        if (newItem !is ChapterText) {
            return false
        }
        return newItem.chapterId == chapterId &&
                newItem.chapterText == chapterText &&
                newItem.chapterStatus == chapterStatus
    }

    /**
     * Identity is chapterId alone; bookId is not compared.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        if (newItem !is ChapterText) {
            return false
        }
        return newItem.chapterId == chapterId
    }

    /**
     * Returns no payload, so no partial change detail is offered.
     */
    override fun getChangePayload(newItem: DiffItem): Any? {
        return null
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChapterText> {
            // Mirrors the order in writeToParcel, where the title comes before isVip as it does
            // not in Chapter, so the two parcels cannot be read as each other. Title and text use
            // !! because they are written non-null.
            override fun createFromParcel(parcel: Parcel): ChapterText {
                return ChapterText(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<ChapterText?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to this order must be matched in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chapterId)
        parcel.writeString(bookId)
        parcel.writeInt(chapterIndex)
        parcel.writeInt(chapterSort)
        parcel.writeString(chapterTitle)
        parcel.writeInt(isVip)
        parcel.writeInt(hasPayed)
        parcel.writeString(chapterText)
        parcel.writeLong(createdTime)
        parcel.writeInt(chapterWordNum)
        parcel.writeInt(chapterStatus)
        parcel.writeLong(updatedTime)
    }
}
