/*
 * Holds like and download state for a video row, and isSameItem and getChangePayload compare it
 * with a newer snapshot so that only changed like fields travel in a Bundle.
 */
package app.feed.items

import android.os.Bundle

class VideoActionItem(
    val likeCount: Int,
    val likeStatus: Int,
    val canDownload: Boolean,
    val isDownload: Boolean
) : FeedItem {

    /**
     * Matches only another VideoActionItem with equal canDownload, likeCount and likeStatus;
     * isDownload is not part of this check.
     */
    override fun isSameItem(newItem: FeedItem): Boolean {
        if (newItem !is VideoActionItem) {
            return false
        }
        return canDownload == newItem.canDownload
                && likeCount == newItem.likeCount
                && likeStatus == newItem.likeStatus
    }

    override fun getChangePayload(newItem: FeedItem): Any? {
        if (newItem !is VideoActionItem) return null

        // A Bundle is returned for any VideoActionItem, empty if neither like field differs; for
        // example, likeCount going from 10 to 11 with an unchanged status yields only
        // likeCount=11.
        val payload = Bundle()

        if (likeCount != newItem.likeCount) {
            payload.putInt("likeCount", newItem.likeCount)
        }
        if (likeStatus != newItem.likeStatus) {
            payload.putInt("likeStatus", newItem.likeStatus)
        }
        return payload
    }

    override fun bind(newItem: FeedItem) {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoActionItem) return false
        if (canDownload != other.canDownload) return false
        if (isDownload != other.isDownload) return false
        if (likeCount != other.likeCount) return false
        if (likeStatus != other.likeStatus) return false
        return true
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are the values Java's Boolean.hashCode uses, and all four fields feed the
        // hash, matching the fields compared in equals.
        var result = if (canDownload) 1231 else 1237
        result = 31 * result + if (isDownload) 1231 else 1237
        result = 31 * result + likeCount
        result = 31 * result + likeStatus
        return result
    }

    override fun toString(): String {
        return "VideoActionItem(canDownload=$canDownload, isDownload=$isDownload, likeCount=$likeCount, likeStatus=$likeStatus)"
    }
}
