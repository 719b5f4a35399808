/*
 * Lets RecyclerView's DiffUtil compare list items by delegating the identity, content and payload
 * checks to each DiffableItem, with the old item judging the new one.
 */
package com.quadevik.livenews.story.book

import androidx.recyclerview.widget.DiffUtil
import com.quadevik.livenews.feed.export.data.DiffableItem

class ItemDiffCallback : DiffUtil.ItemCallback<DiffableItem>() {

    override fun areItemsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }

    override fun getChangePayload(oldItem: DiffableItem, newItem: DiffableItem): Any? {
        return oldItem.getChangePayload(newItem)
    }
}
