/*
 * A Mavericks state holding one optional DownloadItem, null by default.
 */
package com.quadevik.livenews.feed.offline.detail

import com.airbnb.mvrx.MavericksState
import download.DownloadItem

data class OfflineNewsState(
    val offlineNews: DownloadItem? = null,
) : MavericksState
