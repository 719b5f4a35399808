/*
 * Fetches the first For You page for the home feed only when the news cache zone holds nothing
 * under this config's key. When the cache is empty, it launches a network request and a cache
 * request together on the IO dispatcher.
 */
package com.quadevik.livenews.feed.category

import com.quadevik.livenews.base.launchCatchInScope
import com.quadevik.livenews.base.network.cache.CacheZone
import com.quadevik.livenews.base.network.cache.config.NewsListCacheConfig

class StartupForYouLambda(
    val cacheConfig: NewsListCacheConfig,
    val viewModel: HomeFeedViewModel,
    val page: Int,
    val pageSize: Int,
) : Function1<HomeFeedViewState, Unit> {

    override fun invoke(state: HomeFeedViewState) {
        // The timestamp is taken before the cache check and is shared by both requests, so they
        // record the same start time.
        val now = System.currentTimeMillis()
        // Nothing to request while the news cache zone still holds data for this key.
        if (!com.quadevik.livenews.base.network.cache.CacheManager.get(CacheZone.NEWS.zone, cacheConfig.cacheKey()).isEmpty()) {
            return
        }
        // startupForYouRequest gets page as its sortedIndex, while the cache request gets pageSize
        // there, with refresh set to false.
        launchCatchInScope(
            kotlinx.coroutines.Dispatchers.IO,
            false,
            startupForYouRequest(
                cacheConfig = cacheConfig,
                viewModel = viewModel,
                page = page,
                sortedIndex = page,
                pageSize = pageSize,
                now = now,
                state = state,
            ),
            startupForYouCacheRequest(
                cacheConfig = cacheConfig,
                kind = null,
                viewModel = viewModel,
                page = page,
                sortedIndex = pageSize,
                refresh = false,
                now = now,
                batch = 20,
                state = state,
                viewModel2 = viewModel,
                page2 = page,
            ),
        )
    }
}
