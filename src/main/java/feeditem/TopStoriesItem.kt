package feeditem

import com.quadevik.livenews.feed.export.data.DiffableItem
import com.quadevik.livenews.feed.export.data.News

/** The top stories carousel of the home list: the stories it shows. */
data class TopStoriesItem(val news: List<News>? = null) : DiffableItem {
    override val uniqueId: String get() = "top_stories"

    override fun areItemsTheSame(newItem: DiffableItem) = newItem is TopStoriesItem

    override fun areContentsTheSame(newItem: DiffableItem) = newItem == this
}
