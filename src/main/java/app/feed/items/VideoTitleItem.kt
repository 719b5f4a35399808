/*
 * Feed row holding description text, where data-class equality compares description and the diff
 * hooks keep the FeedItem defaults.
 */
package app.feed.items

data class VideoTitleItem(val description: String) : FeedItem {
    override fun isSameItem(newItem: FeedItem) = super.isSameItem(newItem)

    override fun getChangePayload(newItem: FeedItem) = super.getChangePayload(newItem)

    override fun bind(newItem: FeedItem) = super.bind(newItem)

    override fun toString(): String {
        return "VideoTitle(description=$description)"
    }
}
