package com.quadevik.livenews.feed.category

import com.quadevik.livenews.base.launchCatchInScope
import com.quadevik.livenews.base.network.cache.config.CacheConfig
import request.CityRequest

class FeedNewsListRequestHandler(
    private val cacheConfig: CacheConfig,
    private val viewModel: HomeFeedViewModel,
    private val categoryId: Int,
    private val request: CityRequest,
    private val page: Int,
    private val pageSize: Int,
    private val refresh: Boolean,
    private val timestamp: Long,
    private val feedState: HomeFeedViewState,
    private val cacheFlags: Int
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        cacheConfig.cacheKey().also { _msg ->
            com.afollestad.materialdialogs.utils.d_2.b(cacheConfig.tag(), _msg)
        }

        // Retries by reading the cache described by cacheConfig. If that read also fails,
        // FeedListRetryHandler reloads the list with the feeds already in feedState.
        launchCatchInScope(kotlinx.coroutines.r0_2.b, block = HomeFeedViewModelGetFeedNewsListCacheRequest(cacheConfig.cacheName(), cacheConfig, true, cacheConfig.tag(), cacheConfig.cacheKey(), null, viewModel, categoryId, request, viewModel, page, pageSize, refresh, timestamp, 20, feedState, cacheFlags), onError = FeedListRetryHandler(page,pageSize,cacheFlags,timestamp,viewModel,feedState,refresh))
    }
}
