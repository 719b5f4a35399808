/*
 * Compares count option rows for DiffUtil.
 */
package com.quadevik.livenews.feed.offline.setting

import androidx.recyclerview.widget.DiffUtil

class CountItemDiffCallback : DiffUtil.ItemCallback<CountItem>() {
    override fun areItemsTheSame(oldItem: CountItem, newItem: CountItem): Boolean {
        // False for every pair, so DiffUtil matches no old row to a new one and never reaches the
        // content and payload checks below.
        return false
    }

    override fun areContentsTheSame(oldItem: CountItem, newItem: CountItem): Boolean {
        return oldItem.count == newItem.count && oldItem.isChoose == newItem.isChoose
    }

    override fun getChangePayload(oldItem: CountItem, newItem: CountItem): Any? {
        return if (oldItem.isChoose != newItem.isChoose) {
            true
        } else {
            null
        }
    }
}
