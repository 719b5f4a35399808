/*
 * Runs when a feed-list request fails. It logs the cache key under the cache source name. It then
 * launches a cache-backed request for the same page and request on the IO dispatcher. If that
 * second attempt also throws, FeedListRetryHandler calls updateFeedList with the feeds already in
 * state.
 */
package com.quadevik.livenews.feed.category

import com.quadevik.livenews.base.launchCatchInScope
import com.quadevik.livenews.base.network.cache.config.CacheConfig
import app.feed.CityRequest

class FeedNewsListRequestHandler(
    private val cacheConfig: CacheConfig<*>,
    private val viewModel: HomeFeedViewModel,
    private val page: Int,
    private val request: CityRequest,
    private val sourcePage: Int,
    private val pageSize: Int,
    private val isRefresh: Boolean,
    private val startTimeMs: Long,
    private val state: HomeFeedViewState,
    private val adCount: Int
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        cacheConfig.cacheKey().also { _msg ->
            com.quadevik.livenews.base.network.cache.CacheManager.log(cacheConfig.sourceName(), _msg)
        }

        // The fallback handler takes sourcePage as its page and adCount in its cacheFlags slot.
        // The literal 20 and the flag true go to the cache request unchanged.
        launchCatchInScope(kotlinx.coroutines.Dispatchers.IO, block = HomeFeedViewModelGetFeedNewsListCacheRequest(cacheConfig.stepKey(), cacheConfig, true, cacheConfig.sourceName(), cacheConfig.cacheKey(), null, viewModel, page, request, viewModel, sourcePage, pageSize, isRefresh, startTimeMs, 20, state, adCount), error = FeedListRetryHandler(sourcePage,pageSize,adCount,startTimeMs,viewModel,state,isRefresh))
    }
}
