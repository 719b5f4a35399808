package com.quadevik.livenews.feed.category

import app.feed.CategoryInfo
import com.quadevik.livenews.base.network.cache.cacheRequest
import com.quadevik.livenews.base.network.cache.config.NewsListCacheConfig
import kotlinx.coroutines.CoroutineScope

// The two halves of StartupForYouLambda's load of the For you tab when nothing of it is cached.

/**
 * The load: the start-up list (v1/feed/startupforyou at the config's step) through the list cache,
 * each answer shown as [page] of [viewModel]'s list.
 */
fun startupForYouCacheRequest(
    cacheConfig: NewsListCacheConfig,
    kind: Any?,
    viewModel: HomeFeedViewModel,
    page: Int,
    sortedIndex: Int,
    refresh: Boolean,
    now: Long,
    batch: Int,
    state: HomeFeedState,
    viewModel2: HomeFeedViewModel,
    page2: Int,
): suspend CoroutineScope.() -> Unit = {
    cacheRequest(cacheConfig, { data: CategoryInfo?, fromNetwork: Boolean, isFinal: Boolean ->
        viewModel.updateFeedList("startup_for_you", page, sortedIndex, now, fromNetwork, isFinal, data, emptyList(), state.nativeAds.size)
    }) { step -> viewModel2.startupForYou(step) }
}

/** The load's error handler: the list keeps what it shows and gets the error flag. */
fun startupForYouRequest(
    cacheConfig: NewsListCacheConfig,
    viewModel: HomeFeedViewModel,
    page: Int,
    sortedIndex: Int,
    pageSize: Int,
    now: Long,
    state: HomeFeedState,
): (Throwable) -> Any? = {
    viewModel.updateFeedList("startup_for_you", page, pageSize, now, true, true, null, state.feeds, state.nativeAds.size)
}
