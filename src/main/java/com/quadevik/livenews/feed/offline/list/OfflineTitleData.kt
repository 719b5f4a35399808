/*
 * A category heading entry in the list; it matches another heading with the same category.
 */
package com.quadevik.livenews.feed.offline.list

data class OfflineTitleData(
    val category: String
) : OfflineItem {

    override fun areContentsTheSame(newItem: OfflineItem): Boolean {
        return (newItem as? OfflineTitleData)?.let {
            category == it.category
        } ?: false
    }
}
