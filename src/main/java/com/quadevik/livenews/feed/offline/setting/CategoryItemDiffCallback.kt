/*
 * Tells DiffUtil how to compare two category rows.
 */
package com.quadevik.livenews.feed.offline.setting

import androidx.recyclerview.widget.DiffUtil

class CategoryItemDiffCallback : DiffUtil.ItemCallback<CategoryItem>() {
    override fun areItemsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean {
        // Returns false for every pair, so DiffUtil never matches an old row with a new one and
        // treats each as removed and inserted.
        return false
    }

    override fun areContentsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean {
        return oldItem.category == newItem.category
    }

    override fun getChangePayload(oldItem: CategoryItem, newItem: CategoryItem): Any? {
        return if (oldItem.isChoose != newItem.isChoose) {
            true
        } else {
            null
        }
    }
}
