/*
 * Holds the immutable Mavericks state of the Discover main screen: section payloads that stay null
 * until loaded, the followed-news list with its paging fields, request and error flags, and loaded
 * native ads. Changes are made by reducers that return copies.
 */
package com.quadevik.livenews.discover.main

import com.airbnb.mvrx.MavericksState
import com.google.android.gms.ads.nativead.NativeAd
import com.quadevik.livenews.discover.export.data.DiscoverHotKeywords
import com.quadevik.livenews.discover.export.data.DiscoverTopEvents
import com.quadevik.livenews.discover.export.data.DiscoverTopMedias
import com.quadevik.livenews.discover.export.data.DiscoverTopPersons
import com.quadevik.livenews.discover.export.data.DiscoverTopTopics
import com.quadevik.livenews.feed.export.data.News
import discover.DiscoverTrendingNews

/**
 * Paging starts at page 1 with hasMore false and empty nextId and recId. Load-more requests page +
 * 1. DiscoverSideEffect kind 0 releases nativeAds, and a DiscoverActionLambda reducer replaces
 * topMedias.
 */
data class DiscoverState(
    val discoverTrendingNews: DiscoverTrendingNews? = null,
    val hotLabels: DiscoverHotKeywords? = null,
    val topMedias: DiscoverTopMedias? = null,
    val topTopics: DiscoverTopTopics? = null,
    val topEvents: DiscoverTopEvents? = null,
    val topPersons: DiscoverTopPersons? = null,
    val followNews: List<News> = emptyList(),
    val page: Int = 1,
    val isError: Boolean = false,
    val nextId: String = "",
    val recId: String = "",
    val hasMore:Boolean = false,
    val isRequesting:Boolean = false,
    val nativeAds: List<NativeAd> = emptyList(),
    val isDataChanged: Boolean = false
) : MavericksState
