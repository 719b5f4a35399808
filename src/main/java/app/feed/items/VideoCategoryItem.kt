/*
 * Carries category, like count, source and time for a feed row, with value equality written out
 * over all four fields.
 */
package app.feed.items

class VideoCategoryItem(
    val category: String,
    val likeCount: Int, val from: String, val time: Long
) :
    FeedItem {
    /**
     * These three overrides keep the FeedItem defaults, so diffing treats any item as the same and
     * sends no payload.
     */
    override fun isSameItem(newItem: FeedItem) = super.isSameItem(newItem)

    override fun getChangePayload(newItem: FeedItem) = super.getChangePayload(newItem)

    override fun bind(newItem: FeedItem) = super.bind(newItem)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoCategoryItem) return false
        if (likeCount != other.likeCount) return false
        if (category != other.category) return false
        if (time != other.time) return false
        if (from != other.from) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash starts from likeCount and folds in category, time and from with factor 31, and
        // Long's hashCode mixes the upper and lower halves of time.
        var result = likeCount
        result = 31 * result + category.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + from.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoCategory(likeCount=$likeCount, category=$category, time=$time, from=$from)"
    }
}
