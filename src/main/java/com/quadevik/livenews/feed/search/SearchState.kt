package com.quadevik.livenews.feed.search

import com.airbnb.mvrx.MavericksState
import com.google.android.gms.ads.nativead.NativeAd
import com.quadevik.livenews.feed.export.data.DiscoverTopic
import com.quadevik.livenews.feed.export.data.News
import entity.FeedItemHolder

/** The search page: trending news (and the hint drawn from them), hot words, the kept history. */
data class SearchState(
    val trendingNews: List<News> = emptyList(),
    val searchHint: String = "",
    val discoverTopics: List<DiscoverTopic> = emptyList(),
    val searchHistory: List<FeedItemHolder> = emptyList(),
    val nativeAds: List<NativeAd> = emptyList(),
) : MavericksState
