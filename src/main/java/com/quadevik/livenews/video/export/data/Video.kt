/*
 * Video is a parcelable, diffable record of one video item whose constructor properties map to
 * JSON keys. List code matches items by videoId, compares their contents through sameVideo, and
 * gets a Bundle of the like and share fields that changed so it can apply a partial update.
 * writeToParcel and CREATOR hold the same field order, so a Video can pass through a Parcel and
 * come back equal. fromDownloadVideo builds a Video from a DownloadVideo.
 */
package com.quadevik.livenews.video.export.data

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.quadevik.livenews.feed.export.data.DiffableItem
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.feed.export.data.Publisher
import compare.sameVideo
import diff.ItemDiffable
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

/**
 * Each property carries the JSON key it is read from, except createTime, which has no key
 * annotation. The defaults for shareUrl, shareCount, recId, state, publisher and newsTag apply to
 * Kotlin constructor calls.
 */
@b_2(ExtReflectiveTypeAdapterFactory::class)
data class Video(
    @d_2("vid") val videoId: String,
    @d_2("source") val from: String,
    @d_2("category") val category: String,
    @d_2("description") val description: String,
    @d_2("thumbnail") val thumbnail: VideoThumbnail?,
    @d_2("rates") val rates: VideoRates?,
    @d_2("create_ts") val time: Long,
    @d_2("duration") val duration: Long,
    @d_2("size") val size: Long,
    @d_2("width") val width: Int,
    @d_2("height") val height: Int,
    @d_2("show_time") val showTime: Int,
    @d_2("m3u8_url") val m3u8Url: String,
    @d_2("download_url") val downloadUrl: String,
    @d_2("url") val url: String,
    @d_2("share_url") val shareUrl: String? = "",
    @d_2("headers") val headers: Map<String, String>,
    @d_2("source_type") val sourceType: Int,
    @d_2("source_url") val sourceURL: String,
    @d_2("source_id") val sourceId: String,
    @d_2("like_count") val likeCount: Int,
    @d_2("comment_count") val commentCount: Int,
    @d_2("share_count") val shareCount: Int = 0,
    @d_2("like_status") val likeStatus: Int,
    @d_2("rec_id") val recId: String? = "",
    val createTime: Long,
    val state: Int = 1,
    @d_2("publisher") val publisher: Publisher? = null,
    @d_2("tags") val newsTag: List<NewsTag>? = null
) : ItemDiffable,
    Parcelable,
    DiffableItem {
    /**
     * Identity is videoId alone, so two Videos with the same id count as the same item even when
     * their counts differ. Content changes are left to areContentsTheSame.
     */
    override val uniqueId: String get() {
        return videoId
    }

    /**
     * Returns the same value as uniqueId.
     */
    override fun videoUniqueId(): String {
        return videoId
    }

    /**
     * Any item that is not a Video is reported as different. Otherwise sameVideo is called on the
     * new item with this as its argument.
     */
    override fun areContentsTheSame(newItem: ItemDiffable): Boolean {
        val item = newItem as? Video ?: return false
        return item.sameVideo(this)
    }

    /**
     * Applies the same rule as the ItemDiffable overload, for the DiffableItem interface.
     */
    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        val item = newItem as? Video ?: return false
        return item.sameVideo(this)
    }

    /**
     * Only fields that changed go into the Bundle. For example, old likeCount 5 and new 6 with
     * equal likeStatus and shareCount gives a Bundle holding just likeCount=6. No change gives an
     * empty Bundle, and a non-Video newItem gives false instead of a Bundle.
     */
    override fun getChangePayload(newItem: ItemDiffable): Any? {
        val newVideo = newItem as? Video ?: return false

        val payload = Bundle()

        if (newVideo.likeStatus != this.likeStatus) {
            payload.putInt("likeStatus", newVideo.likeStatus)
        }
        if (newVideo.likeCount != this.likeCount) {
            payload.putInt("likeCount", newVideo.likeCount)
        }
        if (newVideo.shareCount != this.shareCount) {
            // shareCount is stored under the key shareNum, so readers of the payload must use that
            // name.
            payload.putInt("shareNum", newVideo.shareCount)
        }

        return payload
    }

    /**
     * Only the listed fields are printed. shareUrl, commentCount, shareCount, publisher and
     * newsTag are not included.
     */
    override fun toString(): String {
        return "Video(videoId='$videoId', from='$from', category='$category', description='$description', " +
                "thumbnail=$thumbnail, rates=$rates, time=$time, duration=$duration, size=$size, width=$width, " +
                "height=$height, showTime=$showTime, m3u8Url='$m3u8Url', downloadUrl='$downloadUrl', url='$url', " +
                "headers=$headers, sourceType=$sourceType, sourceURL='$sourceURL', sourceId='$sourceId', " +
                "likeCount=$likeCount, likeStatus=$likeStatus, recId=$recId, createTime=$createTime, state=$state)"
    }

    /**
     * The write order here is the contract with CREATOR.createFromParcel. Adding, removing or
     * reordering a field on one side alone shifts every read after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoId)
        parcel.writeString(from)
        parcel.writeString(category)
        parcel.writeString(description)
        // A nullable nested object is written as a 0/1 flag, followed by its own fields written
        // inline. Because no class name is written, the reader calls VideoThumbnail.CREATOR
        // directly.
        if (thumbnail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thumbnail.writeToParcel(parcel, flags)
        }
        if (rates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rates.writeToParcel(parcel, flags)
        }
        parcel.writeLong(time)
        parcel.writeLong(duration)
        parcel.writeLong(size)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(showTime)
        parcel.writeString(m3u8Url)
        parcel.writeString(downloadUrl)
        parcel.writeString(url)
        parcel.writeString(shareUrl)

        // Headers are written as a count followed by alternating keys and values. For example, two
        // headers become 2, k1, v1, k2, v2.
        parcel.writeInt(headers.size)
        for ((k, v) in headers) {
            parcel.writeString(k)
            parcel.writeString(v)
        }

        parcel.writeInt(sourceType)
        parcel.writeString(sourceURL)
        parcel.writeString(sourceId)
        parcel.writeInt(likeCount)
        parcel.writeInt(commentCount)
        parcel.writeInt(shareCount)
        parcel.writeInt(likeStatus)
        parcel.writeString(recId)
        parcel.writeLong(createTime)
        parcel.writeInt(state)
        // writeParcelable records the class along with the data, so the reader must use
        // readParcelable with a class loader.
        parcel.writeParcelable(publisher, flags)

        // A null list writes only 0, while an empty list writes 1 then 0. The two cases therefore
        // stay distinct after reading.
        if (newsTag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(newsTag.size)
            for (tag in newsTag) {
                parcel.writeParcelable(tag, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = object : Parcelable.Creator<Video> {
            // Reads the fields in the same order as writeToParcel writes them
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Video = Video(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else VideoThumbnail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else VideoRates.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                mutableMapOf<String?, String?>().also { map ->
                    val size = parcel.readInt()
                    // Reads exactly as many key/value pairs as the count written before them, then
                    // the map is cast to non-null types.
                    for (x in 0 until size) {
                        val key = parcel.readString()
                        val value = parcel.readString()
                        map[key] = value
                    }
                } as Map<String, String>,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readParcelable(Video::class.java.classLoader),
                if (parcel.readInt() == 0) {
                    // A flag of 0 restores a null tag list.
                    null
                } else {
                    // The count matches the size written after flag 1. Each tag is read with
                    // Video's class loader.
                    val count = parcel.readInt()
                    ArrayList<NewsTag?>(count).also { list ->
                        for (i in 0 until count) {
                            list.add(parcel.readParcelable<NewsTag>(Video::class.java.classLoader))
                        }
                    } as List<NewsTag>
                }
            )

            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
        }

        /**
         * Passes downloadVideo's same-named properties positionally in constructor order. newsTag
         * is not passed, so it takes its default of null.
         */
        fun fromDownloadVideo(downloadVideo: DownloadVideo): Video = with(downloadVideo) {
            Video(
                videoId,
                from,
                category,
                description,
                thumbnail,
                rates,
                time,
                duration,
                size,
                width,
                height,
                showTime,
                m3u8Url,
                downloadUrl,
                url,
                shareUrl,
                headers,
                sourceType,
                sourceURL,
                sourceId,
                likeCount,
                commentCount,
                shareCount,
                likeStatus,
                recId,
                createTime,
                state,
                publisher
            )
        }
    }
}
