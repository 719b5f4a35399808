/*
 * Models one video search result: Gson fills it from the JSON keys named in its SerializedName
 * annotations, a diffing list compares it by videoId and content, and Android passes it between
 * components as a Parcelable. writeToParcel and the private Parcel constructor must handle the
 * fields in exactly the same order and types, and CREATOR is the entry point Android uses to
 * rebuild an instance. Any added or reordered property needs the same change in both places.
 */
package com.quadevik.livenews.video.export.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.quadevik.livenews.feed.export.data.DiffableItem
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

/**
 * Gson reads and writes this class through the factory named in the JsonAdapter annotation instead
 * of its default adapter.
 */
@b_2(ExtReflectiveTypeAdapterFactory::class)
data class SearchVideo(
    @d_2("id") val id: Int,
    @d_2("vid") val videoId: String,
    @d_2("source") val from: String,
    @d_2("category") val category: String,
    @d_2("description") val description: String,
    @d_2("thumbnail") val thumbnail: VideoThumbnail?,
    @d_2("create_ts") val time: Long,
    @d_2("duration") val duration: Long,
    @d_2("size") val size: Long,
    @d_2("width") val width: Int,
    @d_2("height") val height: Int,
    @d_2("show_time") val showTime: Int,
    @d_2("m3u8_url") val m3u8Url: String,
    @d_2("download_url") val downloadUrl: String,
    @d_2("url") val url: String,
    @d_2("headers") val headers: Map<String, String>,
    @d_2("source_type") val sourceType: Int,
    @d_2("source_url") val sourceURL: String,
    @d_2("source_id") val sourceId: String,
    @d_2("like_count") val likeCount: Int,
    @d_2("comment_count") val commentCount: Int,
    @d_2("share_count") val shareCount: Int = 0,
    @d_2("like_status") val likeStatus: Int,
    @d_2("rec_id") val recId: String? = "",
    @d_2("title") val title: String? = "",
) : DiffableItem, Parcelable {
    /**
     * Items are matched by videoId alone, so two items with the same videoId but different id
     * count as one item whose contents may have changed.
     */
    override val uniqueId: String
        get() = videoId

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        // All fields are compared through data class equality, so an item whose counts, title or
        // thumbnail changed counts as changed. Any DiffableItem of another type always
        // differs.
        val newItemT = newItem as? SearchVideo ?: return false
        return newItemT == this
    }

    /**
     * Reads fields strictly in writeToParcel's order, since one mismatch shifts every later read;
     * the !! asserts the non-null strings were written non-null, while recId and title may come
     * back null.
     */
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else VideoThumbnail.CREATOR.createFromParcel(
            parcel
        ),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        kotlin.run {
            // The count written by writeToParcel sizes the map, and that many key and value string
            // pairs follow it.
            val count = parcel.readInt()
            // Entries are taken as read, without null checks
            val map = LinkedHashMap<String?, String?>(count)
            repeat(count) {
                map[parcel.readString()] = parcel.readString()
            }
            // The unchecked cast the Suppress annotation covers; the LinkedHashMap keeps the pairs
            // in the order they were written.
            map as Map<String, String>
        },
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(videoId)
        dest.writeString(from)
        dest.writeString(category)
        dest.writeString(description)
        // The 0 or 1 flag tells the reader whether VideoThumbnail data follows, because a null
        // cannot be written directly here.
        if (thumbnail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            thumbnail.writeToParcel(dest, flags)
        }
        dest.writeLong(time)
        dest.writeLong(duration)
        dest.writeLong(size)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(showTime)
        dest.writeString(m3u8Url)
        dest.writeString(downloadUrl)
        dest.writeString(url)
        // The size goes first so the reader knows how many pairs to read; two headers, for
        // example, write 2 and then four strings.
        dest.writeInt(headers.size)
        headers.forEach(action = { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        })
        dest.writeInt(sourceType)
        dest.writeString(sourceURL)
        dest.writeString(sourceId)
        dest.writeInt(likeCount)
        dest.writeInt(commentCount)
        dest.writeInt(shareCount)
        dest.writeInt(likeStatus)
        // recId and title are nullable, and writeString accepts null, which the reader returns as
        // null.
        dest.writeString(recId)
        dest.writeString(title)
    }

    /**
     * Nothing here holds file descriptors, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR for Parcelable to find it, and it rebuilds each instance
     * through the private constructor.
     */
    companion object CREATOR : Parcelable.Creator<SearchVideo> {
        override fun createFromParcel(parcel: Parcel): SearchVideo {
            return SearchVideo(parcel)
        }

        override fun newArray(size: Int): Array<SearchVideo?> {
            return arrayOfNulls(size)
        }
    }


}
