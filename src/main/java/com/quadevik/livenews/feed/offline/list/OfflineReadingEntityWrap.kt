/*
 * A list entry pairing a downloaded item with its category; it matches another entry only if both
 * fields are equal.
 */
package com.quadevik.livenews.feed.offline.list

import download.DownloadItem

data class OfflineReadingEntityWrap(
    val offlineReadingEntity: DownloadItem,
    val category: String
) : OfflineItem {

    override fun areContentsTheSame(newItem: OfflineItem): Boolean {
        return (newItem as? OfflineReadingEntityWrap)?.let {
            category == it.category && offlineReadingEntity == it.offlineReadingEntity
        } ?: false
    }
}
