/*
 * Header row holding moreName and category, where data-class equality covers both fields and the
 * diff hooks keep the FeedItem defaults.
 */
package app.feed.items

data class VideoMoreTitleItem(val moreName: String, val category: String) : FeedItem {
    override fun isSameItem(newItem: FeedItem) = super.isSameItem(newItem)

    override fun getChangePayload(newItem: FeedItem) = super.getChangePayload(newItem)

    override fun bind(newItem: FeedItem) = super.bind(newItem)

    override fun toString(): String {
        return "VideoMoreTitle(moreName=$moreName, category=$category)"
    }
}
