/*
 * A single row of recommendations, matched by type and by the fixed id "recommend"; DiffUtil
 * redraws it when its news list changes.
 */
package ff

import com.quadevik.livenews.feed.export.data.DiffableItem
import com.quadevik.livenews.feed.export.data.News

/** The row of recommended news above the comments. */
data class RecommendItem(val items: List<News>) : DiffableItem {
    override val uniqueId: String get() = "recommend"

    override fun areItemsTheSame(newItem: DiffableItem) = newItem is RecommendItem

    /**
     * Uses data class equality, so two rows match when their items lists are equal element by
     * element.
     */
    override fun areContentsTheSame(newItem: DiffableItem) = newItem == this
}
