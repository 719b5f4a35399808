/*
 * BookStory holds one book as parsed from JSON, using snake_case keys through the annotated
 * reflective Gson adapter factory. Counts arrive as raw numbers, and a few getters reformat them
 * for display. As a list item it implements two diff interfaces. Identity is bookId, content is
 * data-class equality, and a Bundle payload reports changes to the isCollect flag. It is also
 * Parcelable, with a hand-written writeToParcel and CREATOR that read and write fields in the same
 * fixed positional order, so any added or reordered field must change both sides together.
 */
package com.quadevik.livenews.story.export.data

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName as SerializedKey
import zg.LegacyDiffItem as DiffCandidate
import com.quadevik.livenews.feed.export.data.DiffableItem as DiffItem

/**
 * @param bookId 书籍id
 * @param name 书籍名称
 * @param category 书籍类型
 * @param imageUrl 书籍封面下载地址
 * @param keywords 书籍标签
 * @param author 书籍作者
 * @param intro 书籍简介
 * @param language 书籍语种
 * @param type 书籍投放类型
 * @param layout 书籍首页+书架展示模版
 * @param viewCount 书籍浏览次数
 * @param shareCount 书籍分享次数
 * @param commentCount 书籍评论次数
 * @param popularCount 书籍热度
 * @param likeCount 书籍点赞次数
 * @param likeStatus 书籍点赞状态 0：否 1：是
 * @param ratingCount 书籍评分
 * @param hasUpdate 书籍有无更新,true：有 false：无
 * @param totalChapterCount 书籍总章数
 * @param totalWordCount 书籍总字数
 * @param publishTime 书籍发布时间
 * @param createdTime 书籍创建时间
 * @param updatedTime 书籍修改时间
 * @param bookStatus 书籍当前状态
 * @param recId 书籍推荐ID
 * @param latestChapterVersion latest_chapter_version
 * @param latestUpdateChapter 最新更新章节
 * @param latestReadChapter 最新阅读章节
 * @param latestReadChapterPage 最新阅读页码
 *
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BookStory(
    @SerializedKey("book_id")
    val bookId: String,
    @SerializedKey("book_name")
    val name: String,
    @SerializedKey("category")
    val category: BookCategory? = null,
    @SerializedKey("cover_url")
    val imageUrl: String? = null,
    @SerializedKey("keyword")
    val keywords: List<BookTag>? = null,
    @SerializedKey("author")
    val author: String = "",
    @SerializedKey("intro")
    val intro: String = "",
    @SerializedKey("language")
    val language: String = "",
    @SerializedKey("type")
    val type: Int = 0,
    @SerializedKey("layout")
    val layout: Int = 0,
    @SerializedKey("view_count")
    val viewCount: Int = 0,
    @SerializedKey("share_count")
    val shareCount: Int = 0,
    @SerializedKey("comment_count")
    val commentCount: Int = 0,
    @SerializedKey("popular_count")
    val popularCount: Int = 0,
    @SerializedKey("like_count")
    val likeCount: Int = 0,
    @SerializedKey("like_status")
    val likeStatus: Int = 0,
    @SerializedKey("rating_count")
    val ratingCount: Float = 0f,
    @SerializedKey("has_update")
    val hasUpdate: Boolean = false,
    @SerializedKey("total_chapter_count")
    val totalChapterCount: Int = 0,
    @SerializedKey("total_word_count")
    val totalWordCount: Int = 0,
    @SerializedKey("publish_time")
    val publishTime: Long = 0L,
    @SerializedKey("created_time")
    val createdTime: Long = 0L,
    @SerializedKey("updated_time")
    val updatedTime: Long = 0L,
    @SerializedKey("book_status")
    val bookStatus: Int = 0,
    @SerializedKey("rec_id")
    val recId: String? = "",
    @SerializedKey("latest_chapter_version")
    val latestChapterVersion: Int = 0,
    @SerializedKey("latest_chapter")
    val latestUpdateChapter: Chapter? = null,
    @SerializedKey("latest_read_chapter")
    val latestReadChapter: Chapter? = null,
    @SerializedKey("latest_read_chapter_page")
    val latestReadChapterPage: Int? = null,
) : DiffItem, Parcelable, DiffCandidate {
    // Scales popularCount into a short label with two decimals, using the thresholds in descending
    // order. For example, 12345 becomes "1.23w", 1500 becomes "1.50k" and 999 stays "999".
    // String.format without a Locale uses the device's default locale, so the decimal separator
    // can vary.
    fun formatHotValue(): String {
        return when {
            popularCount >= 10000 -> String.format("%.2fw", popularCount / 10000.0)
            popularCount >= 1000 -> String.format("%.2fk", popularCount / 1000.0)
            else -> "$popularCount"
        }
    }
    // These read-only views add no state of their own: bookCover passes imageUrl through, and the
    // count getters only convert ints to strings.
    val bookCover: String?
        get() = imageUrl
    val bookLikeCount: String
        get() = likeCount.toString()
    val bookViewCount: String
        get() = viewCount.toString()
    // Declared in the class body, not the constructor, so it is excluded from the data class's
    // equals, hashCode and copy. It is also not written to the parcel, so an instance rebuilt by
    // CREATOR always starts with false.
    var isCollect: Boolean = false
    // Only a likeStatus of exactly 1 counts as liked, so any other value, including 0, reads as
    // not liked.
    val isLike: Boolean
        get() = likeStatus == 1

    // Returns the status value for the opposite state, 1 when not liked and 0 when liked, without
    // changing likeStatus; the caller must apply or send the result.
    fun toggleLikeStatus(): Int {
        return if (!isLike) 1 else 0
    }

    // Two items are the same book when their bookIds match; a non-BookStory item never matches.
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return (newItem as? BookStory)?.let {
            this.bookId == it.bookId
        } ?: false
    }

    // Because isCollect is outside equals, this payload carries the change that content comparison
    // cannot see. It returns a Bundle for any BookStory, and the Bundle is empty when isCollect is
    // unchanged. It returns null when newItem is not a BookStory.
    override fun getChangePayload(newItem: DiffItem): Any? {
        return (newItem as? BookStory)?.let {
            val payload = Bundle()
            if (it.isCollect != this.isCollect) {
                payload.putBoolean("isCollect", it.isCollect)
            }
            payload
        }
    }

    // Compares every constructor property through the generated equals, so a change to isCollect
    // alone leaves this true.
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        return (newItem as? BookStory)?.let {
            it == this
        } ?: false
    }

    fun areItemsTheSame(newItem: DiffCandidate): Boolean {
        return false
    }

    fun getChangePayload(newItem: DiffCandidate): Any? = null

    // Works the same way as the DiffItem overload: any BookStory with equal constructor properties
    // counts as unchanged.
    fun areContentsTheSame(newItem: DiffCandidate): Boolean {
        return (newItem as? BookStory)?.let {
            it == this
        } ?: false
    }

    override fun describeContents(): Int = 0

    // Nullable objects are written as an int flag, 0 for absent and 1 for present, followed by the
    // object only when present. CREATOR reads the flag first to decide whether anything follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bookId)
        parcel.writeString(name)
        category.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(imageUrl)
        // The list is written as a presence flag, then its size, then each tag in order. For
        // example, two tags produce the sequence 1, 2, tag, tag, while a null list produces only
        // 0.
        keywords.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(author)
        parcel.writeString(intro)
        parcel.writeString(language)
        parcel.writeInt(type)
        parcel.writeInt(layout)
        parcel.writeInt(viewCount)
        parcel.writeInt(shareCount)
        parcel.writeInt(commentCount)
        parcel.writeInt(popularCount)
        parcel.writeInt(likeCount)
        parcel.writeInt(likeStatus)
        parcel.writeFloat(ratingCount)
        // Parcel has no boolean writer here, so the flag travels as 1 or 0 and is read back as
        // "not zero".
        parcel.writeInt(if (hasUpdate) 1 else 0)
        parcel.writeInt(totalChapterCount)
        parcel.writeInt(totalWordCount)
        parcel.writeLong(publishTime)
        parcel.writeLong(createdTime)
        parcel.writeLong(updatedTime)
        parcel.writeInt(bookStatus)
        parcel.writeString(recId)
        parcel.writeInt(latestChapterVersion)
        latestUpdateChapter.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        latestReadChapter.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // The nullable Int uses the same flag scheme, so a null page costs one int and a present
        // page costs two.
        latestReadChapterPage.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    // Arguments are passed by position to the primary constructor, so each read must line up with
    // the matching write in writeToParcel. The !! reads cover bookId, name, author, intro and
    // language, which writeToParcel writes from non-null properties.
    companion object CREATOR : Parcelable.Creator<BookStory> {
        override fun createFromParcel(parcel: Parcel): BookStory {
            return BookStory(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        BookCategory.CREATOR.createFromParcel(parcel)
                    }
                },
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        // The size written before the tags sets both the list capacity and the
                        // number of BookTag reads, so the list comes back with its original order
                        // and length.
                        val count = parcel.readInt()
                        ArrayList<BookTag>(count).apply {
                            var i = 0
                            while (i != count) {
                                add(BookTag.CREATOR.createFromParcel(parcel))
                                i++
                            }
                        }
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        Chapter.CREATOR.createFromParcel(parcel)
                    }
                },
                parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        Chapter.CREATOR.createFromParcel(parcel)
                    }
                },
                parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                },
            )
        }

        /**
         * Required by Parcelable.Creator for typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<BookStory?> {
            return arrayOfNulls(size)
        }
    }
}
