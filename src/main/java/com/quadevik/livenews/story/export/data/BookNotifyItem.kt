/*
 * Notification record about a book, read from JSON and passed between components as a Parcelable.
 * writeToParcel flattens its sixteen values in a fixed order, and CREATOR reads them back in that
 * same order, so any field added or moved must change both. Booleans travel as ints, and only img
 * and msgRecId may be null.
 */
package com.quadevik.livenews.story.export.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

/**
 * type is the only constructor parameter without a default, so every direct construction must
 * supply it.
 */
@b_2(ExtReflectiveTypeAdapterFactory::class)
data class BookNotifyItem(
    /**
     * 小说Id
     */
    @d_2("book_id")
    val bookId: String = "",
    /**
     * 小说名称
     */
    @d_2("title")
    val title: String = "",
    /**
     * 通知封面
     */
    @d_2("thumbnail")
    val img: String? = "",
    /**
     * 跳转地址
     */
    @d_2("goto")
    val goto: String = "",
    /**
     * 额外数据（补充参数）
     */
    @d_2("extra")
    val extra: String = "",
    @d_2("type")
    val type : Int, // 通知具体类型
    @d_2("isSound")
    val isSound: Boolean = false,
    @d_2("state")
    val state :Int= 0, // 消息状态
    @d_2("created_time")
    val createdTime:Long = 0 ,  //  创建时间
    @d_2("isVibrate")
    val isVibrate: Boolean = false,
    @d_2("isSilent")
    val isSilent: Boolean = false,

    @d_2("msgId")
    val msgId: Long = 0L,
    @d_2("msgRecId")
    val msgRecId: String? = "",
    @d_2("msgType")
    val msgType: Long = 0L,
    @d_2("msgTime")
    val msgTime: Long = 0L,
    @d_2("msgLabel")
    val msgLabel: String = "",
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(bookId)
            writeString(title)
            // writeString accepts null here, and the matching readString is taken without !!, so a
            // null img survives the round trip.
            writeString(img)
            writeString(goto)
            writeString(extra)
            writeInt(type)
            // For example, true is written as 1 and read back by readInt() != 0 as true. Any
            // nonzero int reads as true.
            writeInt(isSound.toInt())
            writeInt(state)
            writeLong(createdTime)
            writeInt(isVibrate.toInt())
            writeInt(isSilent.toInt())
            writeLong(msgId)
            writeString(msgRecId)
            writeLong(msgType)
            writeLong(msgTime)
            writeString(msgLabel)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A private extension that only the parcel writing in this class uses.
     */
    private fun Boolean.toInt(): Int {
        return if (this) 1 else 0
    }

    companion object CREATOR : Parcelable.Creator<BookNotifyItem> {
        /**
         * The !! on bookId, title, goto, extra and msgLabel throws a NullPointerException if the
         * parcel holds null there. Those properties are non-null when written, so the round trip
         * succeeds.
         */
        override fun createFromParcel(source: Parcel): BookNotifyItem {
            return source.run {
                BookNotifyItem(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    readInt() != 0,
                    readInt(),
                    readLong(),
                    readInt() != 0,
                    readInt() != 0,
                    readLong(),
                    readString(),
                    readLong(),
                    readLong(),
                    readString()!!
                )
            }
        }

        /**
         * Required by Parcelable.Creator. It returns an array of nulls with the requested size.
         */
        override fun newArray(size: Int): Array<BookNotifyItem?> {
            return arrayOfNulls(size)
        }
    }
}
