package com.quadevik.livenews.discover.main

import app.feed.CityRequest
import com.quadevik.livenews.base.network.cache.config.NewsListCacheConfig

/** A failed request of the followed tags' news (DiscoverFeedRequest kind 0): the page stops loading. */
class FollowingFeedCallback(
    private val config: NewsListCacheConfig,
    private val viewModel: DiscoverViewModel,
    private val request: CityRequest,
    private val page: Int,
    private val body: CityRequest
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.reduce { copy(isRequesting = false) }
    }
}
