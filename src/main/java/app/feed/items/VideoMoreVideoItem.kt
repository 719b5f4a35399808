/*
 * Groups a list of videos with a nullable recId, videoId and ads list into one feed row, with
 * value equality written out over all four fields.
 */
package app.feed.items

import com.google.android.gms.ads.nativead.NativeAd
import com.quadevik.livenews.video.export.data.Video

class VideoMoreVideoItem(
    val videoList: List<Video>,
    val recId: String?, val ads: List<NativeAd>?,val videoId: String?
) :
    FeedItem {
    /**
     * The diff hooks fall back to the FeedItem defaults, so changes inside videoList or ads never
     * yield a payload.
     */
    override fun isSameItem(newItem: FeedItem) = super.isSameItem(newItem)

    override fun getChangePayload(newItem: FeedItem) = super.getChangePayload(newItem)

    override fun bind(newItem: FeedItem) = super.bind(newItem)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoMoreVideoItem) return false
        if (recId != other.recId) return false
        if (videoId != other.videoId) return false
        if (videoList != other.videoList) return false
        // Lists compare element by element, and a null ads list never equals an empty one.
        if (ads != other.ads) return false
        return true
    }

    override fun hashCode(): Int {
        // Null ids and a null ads list add 0 instead of calling hashCode on null.
        var result = recId?.hashCode() ?: 0
        result = 31 * result + (videoId?.hashCode() ?: 0)
        result = 31 * result + videoList.hashCode()
        result = 31 * result + (ads?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VideoMoreVideo(recId=$recId, videoId=$videoId, videoList=$videoList, ads=$ads)"
    }
}
