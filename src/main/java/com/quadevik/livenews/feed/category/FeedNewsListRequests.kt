package com.quadevik.livenews.feed.category

import app.feed.CategoryInfo
import app.feed.CityRequest
import com.quadevik.livenews.base.network.cache.cacheRequest
import com.quadevik.livenews.base.network.cache.config.CacheConfig
import com.quadevik.livenews.base.network.cache.config.NewsListCacheConfig
import kotlinx.coroutines.CoroutineScope

// The two loads of FeedNewsListLambda and FeedNewsListRequestHandler: a channel's page from the server
// through the list cache, and, when that fails, the page as the cache keeps it.

/**
 * The load: [request] (the channel's page) through the list cache, each answer shown as [page] of
 * [viewModel]'s list, after the rows already shown unless it is a [refresh].
 */
fun feedNewsListCacheRequest(
    cacheConfig: NewsListCacheConfig,
    kind: Any?,
    viewModel: HomeFeedViewModel,
    page: Int,
    sortedIndex: Int,
    refresh: Boolean,
    now: Long,
    batch: Int,
    state: HomeFeedState,
    adCount: Int,
    viewModel2: HomeFeedViewModel,
    page2: Int,
    sortedArray: CityRequest,
): suspend CoroutineScope.() -> Unit = {
    cacheRequest(cacheConfig, { data: CategoryInfo?, fromNetwork: Boolean, isFinal: Boolean ->
        viewModel.updateFeedList("feed_list", page, sortedIndex, now, fromNetwork, isFinal, data, if (refresh) emptyList() else state.feeds, adCount)
    }) { _ -> viewModel2.fetchList(sortedArray) }
}

/**
 * The fallback after a failed load: the page that [cacheConfig] keeps is shown as [page] of
 * [viewModel]'s list (none kept sets the list's error flag).
 */
class HomeFeedViewModelGetFeedNewsListCacheRequest(
    private val stepKey: String,
    private val cacheConfig: CacheConfig<*>,
    private val fromCache: Boolean,
    private val sourceName: String,
    private val cacheKey: String,
    private val kind: Any?,
    private val viewModel: HomeFeedViewModel,
    private val page: Int,
    private val request: CityRequest,
    private val viewModel2: HomeFeedViewModel,
    private val sourcePage: Int,
    private val pageSize: Int,
    private val refresh: Boolean,
    private val startTime: Long,
    private val batch: Int,
    private val state: HomeFeedState,
    private val adCount: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = cacheConfig.cachedData().second as CategoryInfo?
        viewModel.updateFeedList("feed_list", sourcePage, pageSize, startTime, !fromCache, true, data, if (refresh) emptyList() else state.feeds, adCount)
    }
}
