/*
 * A list entry holding a category and a count, compared by both values against another entry of
 * the same type.
 */
package com.quadevik.livenews.feed.offline.list

data class OfflineMoreData(
    val category: String,
    val size: Int
) : OfflineItem {

    override fun areContentsTheSame(newItem: OfflineItem): Boolean {
        return (newItem as? OfflineMoreData)?.let {
            category == it.category && size == it.size
        } ?: false
    }
}
