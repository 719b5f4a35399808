/*
 * Diff hooks whose defaults match any item, send no payload and bind nothing.
 */
package app.feed.items

interface FeedItem {
    fun isSameItem(newItem: FeedItem): Boolean = true

    fun getChangePayload(newItem: FeedItem): Any? = null

    fun bind(newItem: FeedItem) {}
}
