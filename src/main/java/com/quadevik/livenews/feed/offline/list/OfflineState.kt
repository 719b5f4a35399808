/*
 * Screen state for offline news: downloaded items grouped by category, the Wi-Fi auto-download
 * switch, download progress and timing, and native ads. Each change replaces the state with a new
 * copy.
 */
package com.quadevik.livenews.feed.offline.list

import com.airbnb.mvrx.MavericksState
import com.google.android.gms.ads.nativead.NativeAd
import com.quadevik.livenews.feed.offline.manager.OfflineDownloadManager
import download.DownloadItem

data class OfflineState(
    /**
     * 离线的新闻
     */
    val offlineNewsMap: Map<String, List<DownloadItem>> = LinkedHashMap(),

    /**
     * 是否开启wifi自动下载
     */
    val isWifiAutoDownload: Boolean = OfflineDownloadManager.wifiAutoDownload,

    /**
     * 当前正在下载的分类
     */
    val currentDownloadCategory: String = "",

    /**
     * 要下载的总数
     */
    val downloadTotalCount: Int = 0,

    /**
     * 已经下载成功的数量
     */
    val downloadSuccessCount: Int = 0,

    /**
     * 是否开始下载
     */
    val isStartDowning: Boolean = false,

    /**
     * 点击下载的时间
     */
    val downloadTime: Long = 0,
    val ads: List<NativeAd> = listOf()
) : MavericksState
