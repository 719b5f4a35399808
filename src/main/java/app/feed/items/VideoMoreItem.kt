/*
 * Pairs a video with a nullable vid as a feed row usable by both FeedItem and ItemDiffable
 * diffing.
 */
package app.feed.items

import com.quadevik.livenews.video.export.data.Video
import diff.ItemDiffable

data class VideoMoreItem(val vid: String?, val video: Video) : FeedItem, ItemDiffable {
    /**
     * Contents always count as equal, and no ItemDiffable payload is built.
     */
    override fun areContentsTheSame(newItem: ItemDiffable): Boolean{
        return true
    }

    override fun getChangePayload(newItem: ItemDiffable): Any?{
        return null
    }
    override fun isSameItem(newItem: FeedItem) = super.isSameItem(newItem)

    override fun getChangePayload(newItem: FeedItem) = super.getChangePayload(newItem)

    override fun bind(newItem: FeedItem) = super.bind(newItem)
}
