/*
 * DiffableItem list entry that marks the end of the data, with a constant identity and comparison
 * results that never look at showNoMore.
 */
package discover

import com.quadevik.livenews.feed.export.data.DiffableItem

/**
 * DiscoverPlaceHolder。用于当没有更多数据的时候，展示"没有更多"
 */
data class DiscoverPlaceHolder(val showNoMore: Boolean = false) : DiffableItem {
    override val uniqueId: String
        get() = ""

    /**
     * Always false, so this item never reports being the same entry as any other item, not even
     * another placeholder with equal fields.
     */
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return false
    }

    /**
     * Always true, whatever the other item is, so a change in showNoMore alone is never reported
     * as a content change.
     */
    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return true
    }
}
