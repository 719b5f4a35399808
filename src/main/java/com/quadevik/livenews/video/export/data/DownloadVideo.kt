/*
 * A video record whose server fields are read from JSON through Gson's SerializedName keys, next
 * to local download fields such as progress offsets and a storage URI, and which can be written to
 * and rebuilt from an Android Parcel. writeToParcel writes every property in a fixed sequence, and
 * CREATOR.createFromParcel reads them back in exactly that sequence, so the two must always be
 * edited together. Nullable nested objects are preceded by a 0/1 int marker, and the header map is
 * stored as a count followed by key/value strings. areContentsTheSame lets diffing code tell
 * whether a list row needs rebinding.
 */
package com.quadevik.livenews.video.export.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.quadevik.livenews.feed.export.data.Publisher
import com.quadevik.livenews.feed.export.data.DiffableItem as DiffItem
import java.util.LinkedHashMap
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName as SerializedKey

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class DownloadVideo(
    // ################## server data ##################
    @SerializedKey("vid") val videoId: String,
    @SerializedKey("source") val from: String,
    @SerializedKey("category") val category: String,
    @SerializedKey("description") val description: String,
    @SerializedKey("thumbnail") val thumbnail: VideoThumbnail?,
    @SerializedKey("rates") val rates: VideoRates?,
    @SerializedKey("create_ts") val time: Long,
    @SerializedKey("duration") val duration: Long,
    @SerializedKey("size") val size: Long,
    @SerializedKey("width") val width: Int,
    @SerializedKey("height") val height: Int,
    @SerializedKey("show_time") val showTime: Int,

    // m3u8
    @SerializedKey("m3u8_url") val m3u8Url: String,
    @SerializedKey("download_url") val downloadUrl: String,
    @SerializedKey("url") val url: String,
    @SerializedKey("share_url") val shareUrl: String? = "",

    // request header
    @SerializedKey("headers") val headers: Map<String, String>,

    // 视频源对象信息
    @SerializedKey("source_type") val sourceType: Int,
    @SerializedKey("source_url") val sourceURL: String,
    @SerializedKey("source_id") val sourceId: String,

    // 喜欢, 评价, 分享
    @SerializedKey("like_count") val likeCount: Int,
    @SerializedKey("comment_count") val commentCount: Int,
    @SerializedKey("share_count") val shareCount: Int = 0,
    @SerializedKey("like_status") val likeStatus: Int,

    @SerializedKey("rec_id") val recId: String? = "",

    val createTime: Long,
    val state: Int = 1,
    val underEdit: Boolean = false,
    val status: Int = 0,
    val currentOffset: Long = 0,
    val totalLength: Long = 0,
    val storeUri: String = "",

    @SerializedKey("publisher") val publisher: Publisher? = null
) : DiffItem, Parcelable {
    // Returns false for any item that is not a DownloadVideo; otherwise it compares only the id,
    // create_ts time, download progress, createTime, storeUri, like status and like and share
    // counts. For example, two copies that differ only in currentOffset (100 vs 200) are reported
    // as different, while copies differing only in description or status are reported as the same.
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        return if (newItem is DownloadVideo) {
            // Inside run, bare names refer to newItem and the qualified this@DownloadVideo names
            // refer to the receiver, so each clause compares the new value with the current one.
            newItem.run {
                videoId == this@DownloadVideo.videoId && time == this@DownloadVideo.time
                        && currentOffset == this@DownloadVideo.currentOffset
                        && totalLength == this@DownloadVideo.totalLength
                        && createTime == this@DownloadVideo.createTime
                        && storeUri == this@DownloadVideo.storeUri
                        && likeStatus == this@DownloadVideo.likeStatus
                        && likeCount == this@DownloadVideo.likeCount
                        && shareCount == this@DownloadVideo.shareCount
            }
        } else false
    }

    // Replaces the data-class generated text with a shorter one that leaves out headers, rates,
    // share and source fields, recId, publisher and underEdit.
    override fun toString(): String {
        return "DownloadVideo(videoId='$videoId', from='$from', category='$category', " +
                "description='$description', thumbnail=$thumbnail, time=$time, duration=$duration, " +
                "size=$size, width=$width, height=$height, m3u8Url='$m3u8Url', " +
                "downloadUrl='$downloadUrl', url='$url', likeCount=$likeCount, likeStatus=$likeStatus, " +
                "createTime=$createTime, state=$state, status=$status, currentOffset=$currentOffset, " +
                "totalLength=$totalLength, storeUri='$storeUri')"
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is where the Android
         * Parcelable machinery looks for it when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadVideo> = object : Parcelable.Creator<DownloadVideo> {
            override fun createFromParcel(parcel: Parcel): DownloadVideo {
                // ################## server data ##################
                val videoId = parcel.readString() // vid
                val from = parcel.readString() // source
                val category = parcel.readString() // category
                val description = parcel.readString() // description
                // A 0 marker means writeToParcel saw null; any other value means the nested
                // object's own fields follow inline, read by its CREATOR rather than through
                // readParcelable.
                val thumbnail =
                    if (parcel.readInt() == 0) null else VideoThumbnail.CREATOR.createFromParcel(parcel)
                val rates = if (parcel.readInt() == 0) null else VideoRates.CREATOR.createFromParcel(parcel)
                val time = parcel.readLong() // time
                val duration = parcel.readLong() // duration
                val size = parcel.readLong() // size
                val width = parcel.readInt() // width
                val height = parcel.readInt() // height
                val showTime = parcel.readInt()

                // m3u8
                val m3u8Url = parcel.readString()
                val downloadUrl = parcel.readString()
                val url = parcel.readString()
                val shareUrl = parcel.readString()

                // request header
                val headerLen = parcel.readInt()
                // The count written by writeToParcel sizes the map, and LinkedHashMap keeps the
                // pairs in the order they were written; with a count of 2, four strings are read
                // here.
                val headers = LinkedHashMap<String, String>(headerLen)
                for (index in 0 until headerLen) {
                    // Kotlin evaluates the index before the assigned value, so the key string is
                    // read before the value string, matching the key-then-value order used when
                    // writing; a null string throws here.
                    headers[parcel.readString()!!] = parcel.readString()!!
                }

                // 视频源对象信息
                val sourceType = parcel.readInt()
                val sourceURL = parcel.readString()
                val sourceId = parcel.readString()

                // 喜欢, 评价, 分享
                val likeCount = parcel.readInt()
                val commentCount = parcel.readInt()
                val shareCount = parcel.readInt()
                val likeStatus = parcel.readInt()

                val recId = parcel.readString()


                val createTime = parcel.readLong()
                val state = parcel.readInt()
                // The boolean was stored as an int, 1 for true and 0 for false, so any nonzero
                // value restores true.
                val underEdit = parcel.readInt() != 0
                val status = parcel.readInt()
                val currentOffset = parcel.readLong()
                val totalLength = parcel.readLong()

                val storeUri = parcel.readString()

                // Uses this class's loader so the Publisher class can be found; a null written by
                // writeParcelable comes back as null.
                val publisher = parcel.readParcelable<Publisher>(DownloadVideo::class.java.classLoader)

                // Arguments are positional and follow the constructor order; the !! calls throw
                // NullPointerException if any non-null String property was read back as null,
                // while shareUrl and recId may stay null.
                return DownloadVideo(
                    videoId!!,
                    from!!,
                    category!!,
                    description!!,
                    thumbnail,
                    rates,
                    time,
                    duration,
                    size,
                    width,
                    height,
                    showTime,

                    // m3u8
                    m3u8Url!!,
                    downloadUrl!!,
                    url!!,
                    shareUrl,

                    // request header
                    headers,

                    // 视频源对象信息
                    sourceType,
                    sourceURL!!,
                    sourceId!!,

                    // 喜欢, 评价, 分享
                    likeCount,
                    commentCount,
                    shareCount,
                    likeStatus,

                    recId,

                    createTime,
                    state,
                    underEdit,
                    status,
                    currentOffset,
                    totalLength,
                    storeUri!!,

                    publisher
                )
            }

            // Used by the framework to allocate typed arrays when unparcelling lists of this
            // class.
            override fun newArray(size: Int): Array<DownloadVideo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Returns 0 because no property holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Each write here pairs with the read at the same position in createFromParcel; adding,
    // removing or reordering a field on one side only shifts every later read.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // ################## server data ##################
        dest.writeString(videoId)
        dest.writeString(from)
        dest.writeString(category)
        dest.writeString(description)
        // Writes a presence marker so the reader knows whether thumbnail data follows; the nested
        // object is written inline, with no class name.
        if (thumbnail == null) dest.writeInt(0) else {
            dest.writeInt(1)
            thumbnail.writeToParcel(dest, flags)
        }

        if (rates == null) dest.writeInt(0) else {
            dest.writeInt(1)
            rates.writeToParcel(dest, flags)
        }

        dest.writeLong(time)
        dest.writeLong(duration)
        dest.writeLong(size)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(showTime)

        // m3u8
        dest.writeString(m3u8Url)
        dest.writeString(downloadUrl)
        dest.writeString(url)
        dest.writeString(shareUrl)

        // request header
        dest.writeInt(headers.size)
        for (entry in headers.entries) {
            dest.writeString(entry.key)
            dest.writeString(entry.value)
        }

        // 视频源对象信息
        dest.writeInt(sourceType)
        dest.writeString(sourceURL)
        dest.writeString(sourceId)

        // 喜欢, 评价, 分享
        dest.writeInt(likeCount)
        dest.writeInt(commentCount)
        dest.writeInt(shareCount)
        dest.writeInt(likeStatus)

        dest.writeString(recId)


        dest.writeLong(createTime)
        dest.writeInt(state)
        // Booleans are written as 1 or 0 ints, the form read back in createFromParcel.
        dest.writeInt(if (underEdit) 1 else 0)
        dest.writeInt(status)
        dest.writeLong(currentOffset)
        dest.writeLong(totalLength)
        dest.writeString(storeUri)

        // writeParcelable records the concrete class name ahead of the object's data, and accepts
        // null, so a missing publisher round-trips as null.
        dest.writeParcelable(publisher, flags)
    }

}
