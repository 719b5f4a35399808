/*
 * Adapts DiffableItem to DiffUtil by forwarding the identity, content and payload checks to the
 * old item's own methods, so each item type decides how it compares with the new one.
 */
package feed.ads

import androidx.recyclerview.widget.DiffUtil
import com.quadevik.livenews.feed.export.data.DiffableItem

class FeedItemDiffCallback: DiffUtil.ItemCallback<DiffableItem>() {
    override fun areItemsTheSame(oldItem: DiffableItem, newItem: DiffableItem) = oldItem.areItemsTheSame(newItem)
    override fun areContentsTheSame(oldItem: DiffableItem, newItem: DiffableItem) = oldItem.areContentsTheSame(newItem)
    override fun getChangePayload(oldItem: DiffableItem, newItem: DiffableItem) = oldItem.getChangePayload(newItem)

}
