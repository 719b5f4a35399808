package com.quadevik.livenews.feed.offline.detail

import com.airbnb.mvrx.MavericksState as u_2
import download.DownloadItem

data class OfflineNewsState(
    val offlineNews: DownloadItem? = null,
) : u_2
