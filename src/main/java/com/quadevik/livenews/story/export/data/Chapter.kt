/*
 * Carries one chapter's metadata, mapped from JSON by the snake_case keys in the d_2 annotations
 * and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel form a pair that must agree on field order. toChapterTextPlaceHolder
 * turns the metadata into a ChapterText whose body is still empty.
 */
package com.quadevik.livenews.story.export.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class Chapter(
    @d_2("chapter_id") val chapterId: String,
    @d_2("book_id") val bookId: String,
    @d_2("chapter_index") val chapterIndex: Int = 0,
    @d_2("chapter_sort") val chapterSort: Int = 0,
    @d_2("is_vip") val isVip: Int = 0,
    @d_2("has_payed") val hasPayed: Int = 0,
    @d_2("chapter_title") val chapterTitle: String? = null,
    @d_2("created_time") val createdTime: Long = 0,
    @d_2("chapter_word_num") val chapterWordNum: Int = 0,
    @d_2("chapter_status") val chapterStatus: Int = 0,
    @d_2("updated_time") val updatedTime: Long = 0,
    @d_2("version") val version: Long = 0,
) : Parcelable {

    /**
     * Only isVip decides: 0 or any negative value is free and 1 is not, whatever hasPayed says.
     */
    fun isFree(): Boolean {
        return isVip <= 0
    }

    /**
     * Copies the shared fields and maps a null title to an empty string. chapterText stays empty
     * and both times stay 0, and version is dropped because ChapterText has no such field.
     */
    fun toChapterTextPlaceHolder(): ChapterText {
        return ChapterText(
            chapterId = chapterId,
            bookId = bookId,
            chapterIndex = chapterIndex,
            chapterSort = chapterSort,
            chapterTitle = chapterTitle ?: "",
            isVip = isVip,
            hasPayed = hasPayed,
            chapterWordNum = chapterWordNum,
            chapterStatus = chapterStatus
        )
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Chapter> {
            override fun createFromParcel(parcel: Parcel): Chapter {
                // Reads in the exact order writeToParcel writes. The two ids use !! because they
                // are always written non-null, while the title stays nullable.
                return Chapter(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<Chapter?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel format that createFromParcel reads back, so a new field must
     * go at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chapterId)
        parcel.writeString(bookId)
        parcel.writeInt(chapterIndex)
        parcel.writeInt(chapterSort)
        parcel.writeInt(isVip)
        parcel.writeInt(hasPayed)
        parcel.writeString(chapterTitle)
        parcel.writeLong(createdTime)
        parcel.writeInt(chapterWordNum)
        parcel.writeInt(chapterStatus)
        parcel.writeLong(updatedTime)
        parcel.writeLong(version)
    }
}
