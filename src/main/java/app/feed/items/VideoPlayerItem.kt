/*
 * Feed row holding the video to play, where equality and hashCode come from the data class and the
 * diff hooks use the FeedItem defaults.
 */
package app.feed.items

import com.quadevik.livenews.video.export.data.Video

data class VideoPlayerItem(val video: Video) : FeedItem {
    override fun isSameItem(newItem: FeedItem) = super.isSameItem(newItem)

    override fun getChangePayload(newItem: FeedItem) = super.getChangePayload(newItem)

    override fun bind(newItem: FeedItem) = super.bind(newItem)

    override fun toString(): String {
        return "VideoPlayer(video=$video)"
    }
}
