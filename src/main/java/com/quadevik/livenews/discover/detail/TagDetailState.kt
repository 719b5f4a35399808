/*
 * Immutable state for the tag detail screen, changed only by copy in reducers such as
 * TagDetailEffect and TagNewsListUpdater.
 */
package com.quadevik.livenews.discover.detail

import com.airbnb.mvrx.MavericksState
import com.google.android.gms.ads.nativead.NativeAd
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsTag

/**
 * newsTag stays null until GetTagDetail stores it, and every list starts empty.
 */
data class TagDetailState(
    val newsTag: NewsTag? = null,
    val newsList: List<News> = emptyList(),
    val nextId: String = "",
    val isRequesting: Boolean = false,
    val hasMore: Boolean = true,
    val isError: Boolean = false,
    val nativeAds: List<NativeAd> = emptyList()
) : MavericksState
