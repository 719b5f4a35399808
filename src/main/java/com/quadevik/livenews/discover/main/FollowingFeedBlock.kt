package com.quadevik.livenews.discover.main

import app.feed.CityRequest
import app.news.api.FeedApi
import com.quadevik.livenews.base.network.cache.cacheRequest
import com.quadevik.livenews.base.network.cache.config.NewsListCacheConfig
import http.HttpServiceDelegate
import kotlinx.coroutines.CoroutineScope

/**
 * The followed tags' news of page [page] through the news list cache (DiscoverFeedRequest kind 0):
 * each page, cached or fetched, goes to DiscoverFeedLoader; the page keeps loading while a fetch follows.
 */
class FollowingFeedBlock(
    private val config: NewsListCacheConfig,
    private val continuation: Any?,
    private val viewModel: DiscoverViewModel,
    private val page: Int,
    private val request: CityRequest,
    private val owner: DiscoverViewModel,
    private val body: CityRequest
) : suspend (CoroutineScope) -> Unit {

    private val feedHttpService by HttpServiceDelegate(FeedApi::class.java)

    override suspend fun invoke(scope: CoroutineScope) {
        cacheRequest(config, { data, _, isFinal ->
            if (data == null) owner.reduce { copy(isRequesting = false) }
            else owner.withState(DiscoverFeedLoader(page, data, viewModel, !isFinal))
        }) { feedHttpService().getFollowingFeed(body) }
    }
}
