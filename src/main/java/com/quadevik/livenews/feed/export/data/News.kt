/*
 * Holds one news entry that Gson fills from JSON, that Android passes between components as a
 * Parcelable, and that list diffing compares through DiffableItem. Gson maps the JSON keys through
 * the SerializedKey alias of Gson's SerializedName. writeToParcel and CREATOR must handle the same
 * fields in the same order. Each nullable Int, the publisher and the tag list get a 1 or 0
 * presence flag before any value. imageUrl holds a JSON array string that the image getters decode
 * each time they are read.
 */
package com.quadevik.livenews.feed.export.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName as SerializedKey
import com.google.gson.JsonParser
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.fenmero.framework.frame.utils.JsonUtils
import java.util.ArrayList

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class News(
    @SerializedKey("news_id")
    val newsId: String,
    @SerializedKey("category")
    val category: String,
    @SerializedKey("title")
    val title: String,
    @SerializedKey("description")
    val description: String = "",
    @SerializedKey("thumbnail")
    val imageUrl: String?,
    @SerializedKey("create_time")
    val publishTime: Long,
    @SerializedKey("order_ts")
    val orderTs: Long,
    @SerializedKey("order_id")
    val orderId: String,
    @SerializedKey("deal_url")
    val dealUrl: String,
    @SerializedKey("origin_url")
    val originUrl: String? = null,
    @SerializedKey("share_url")
    val shareUrl: String? = null,
    @SerializedKey("show_time")
    val showTime: Int = 0,
    @SerializedKey("like_count")
    val likeCount: Int = 0,
    @SerializedKey("view_count")
    val viewCount: Int = 0,
    @SerializedKey("like_status")
    val likeStatus: Int = 0,
    @SerializedKey("type")
    val type: Int? = null,
    @SerializedKey("read_mode")
    val readMode: Int? = null,
    @SerializedKey("layout")
    val layout: Int? = null,
    @SerializedKey("comment_count")
    val commentNum: Int? = null,
    @SerializedKey("share_count")
    val shareNum: Int? = null,
    @SerializedKey("is_collection")
    val isCollection: Int = 0,
    @SerializedKey("rec_id")
    val recId: String? = "",
    @SerializedKey("publisher")
    val publisher: Publisher? = null,
    @SerializedKey("tags")
    val newsTag: List<NewsTag>? = null,
    val collectionTime: Long = 0L,
) : DiffableItem, Parcelable {

    /** A news item known only by the few fields of a trending-news entry (the search page's). */
    constructor(id: String, url: String, title: String, source: String, publishTime: Long, updateTime: Long,
                cover: String, summary: String, recId: String?) :
        this(id, source, title, summary, cover, publishTime, updateTime, "", url, recId = recId)

    // CREATOR must read in exactly the order writeToParcel writes, or every later field is read
    // from the wrong bytes.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<News> =
            object : Parcelable.Creator<News> {
                override fun createFromParcel(parcel: Parcel): News {
                    // The arguments are positional and follow the primary constructor order. The
                    // `!!` calls throw if a string that the class declares non-null comes back
                    // null.
                    return News(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Publisher.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else {
                            // The size is read only after the presence flag was 1, matching the
                            // flag-then-size layout written for newsTag.
                            val size = parcel.readInt()
                            ArrayList<NewsTag>(size).apply {
                                repeat(size) {
                                    // Each tag is read back by NewsTag.CREATOR, which must consume
                                    // exactly what tag.writeToParcel wrote.
                                    add(NewsTag.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        parcel.readLong()
                    )
                }

                override fun newArray(size: Int): Array<News?> {
                    return arrayOfNulls(size)
                }
            }
    }

    // Diff lists treat two items with the same newsId as the same entry, even when their other
    // fields differ.
    override val uniqueId: String
        get() = newsId

    // This uses the data-class equals over every primary-constructor property, including
    // collectionTime. Any item that is not a News gives null from the safe cast, so the result is
    // false.
    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return (newItem as? News)?.let { it == this } == true
    }

    // This parses imageUrl as a JSON array and converts its first element to a String. For
    // example, ["a.jpg","b.jpg"] gives "a.jpg".
    val firstNewsImage: String?
        get() {
            return if (imageUrl.isNullOrEmpty()) {
                null
            } else try {
                JsonUtils.getInstance().fromJson(
                    JsonParser.parseString(imageUrl).asJsonArray.first(),
                    String::class.java
                )
            } catch (exception: Exception) {
                exception.toString()
                // An empty array (first() throws) or a value that is not an array (asJsonArray
                // throws) ends here and yields null, the same as a missing imageUrl.
                null
            }
        }

    // This decodes the whole imageUrl into a List. The cast to List<String> is unchecked, so the
    // element types are not verified here.
    val newsImages: List<String>?
        get() {
            return if (imageUrl.isNullOrEmpty()) {
                null
            } else try {
                JsonUtils.getInstance().fromJson(List::class.java, imageUrl) as List<String>
            } catch (exception: Exception) {
                exception.toString()
                null
            }
        }

    // Returning 0 declares that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The field order here defines the parcel layout that CREATOR reads back.
    override fun writeToParcel(
        dest: Parcel,
        i: Int,
    ) {
        dest.writeString(newsId)
        dest.writeString(category)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(imageUrl)
        dest.writeLong(publishTime)
        dest.writeLong(orderTs)
        dest.writeString(orderId)
        dest.writeString(dealUrl)
        dest.writeString(originUrl)
        dest.writeString(shareUrl)
        dest.writeInt(showTime)
        dest.writeInt(likeCount)
        dest.writeInt(viewCount)
        dest.writeInt(likeStatus)
        // A present value writes 1 and then the value, and null writes only 0. For example, type =
        // 3 writes 1, 3, while null writes 0, and the reader then consumes one int and yields
        // null.
        type?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        readMode?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        layout?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        commentNum?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        shareNum?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeInt(isCollection)
        dest.writeString(recId)
        // After the flag, the publisher writes its own fields and is passed the same flags.
        publisher?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, i)
        } ?: dest.writeInt(0)
        // The tag list writes the flag, then the size, then each tag. For example, two tags give
        // 1, 2, tag1, tag2.
        newsTag?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { tag ->
                tag.writeToParcel(dest, i)
            }
        } ?:
        dest.writeInt(0)
        // collectionTime comes last, matching the final readLong in CREATOR.
        dest.writeLong(collectionTime)
    }
}
