package com.quadevik.livenews.feed.offline.list

/** A row of the offline list: a category title, a saved article or a "more" row. */
interface OfflineItem {
    fun areContentsTheSame(newItem: OfflineItem): Boolean
}
