package com.quadevik.livenews.feed.offline.detail

import com.airbnb.mvrx.u_2
import kf.DownloadItem

data class OfflineNewsState(
    val offlineNews: DownloadItem? = null,
) : u_2
