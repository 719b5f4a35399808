/*
 * Loads one page of a tag's news as a suspend block run in a coroutine scope. It builds a feed
 * request for 20 items from the saved country and language, the city name, the cursor and the
 * tag's id and type. That request goes through cacheRequest. Each non-null result is reduced into
 * the view model's state, and if none arrives the error handler runs.
 */
package com.quadevik.livenews.discover.detail

import api.DiscoverHttpService
import app.prefs.AppPrefs
import com.quadevik.livenews.base.local.LocationStorage
import com.quadevik.livenews.base.network.cache.cacheRequest
import com.quadevik.livenews.feed.export.data.NewsTag
import discover.DiscoverFeedRequest
import http.HttpServiceDelegate
import kotlinx.coroutines.CoroutineScope
import norrolor.DiscoverFeedCacheConfig

/**
 * One page of the tag's news through the feed cache, after next_id of [state] (from the start on
 * [isRefresh]); an empty next_id means there is no more.
 */
class TagNewsListBlock(
    private val isRefresh: Boolean,
    private val state: TagDetailState,
    private val newsTag: NewsTag,
    private val viewModel: TagDetailViewModel,
) : suspend (CoroutineScope) -> Unit {

    private val discoverHttpService by HttpServiceDelegate(DiscoverHttpService::class.java)

    override suspend fun invoke(scope: CoroutineScope) {
        val config = AppPrefs().countryLangConfig
        // A refresh sends an empty cursor so the server starts over; otherwise the cursor saved by
        // the last load continues the list.
        val nextId = if (isRefresh) "" else state.nextId
        val request = DiscoverFeedRequest(
            20L, config.country, newsTag.id, config.lang, nextId, LocationStorage.getCityStateName(), 0L, newsTag.type
        )
        // Set by any delivery that brings data and read once cacheRequest returns; left false, the
        // load ends through TagNewsLoadErrorHandler.
        var loaded = false
        // The cache key is tag id plus cursor, so each page of each tag is cached apart.
        cacheRequest(DiscoverFeedCacheConfig(newsTag.id.toString(), nextId), { data, _, _ ->
            if (data == null) return@cacheRequest
            loaded = true
            viewModel.reduce {
                // A refresh replaces the list; otherwise the page is appended, e.g. 20 shown plus
                // 20 loaded gives 40.
                copy(
                    newsList = if (isRefresh) data.items else newsList + data.items, nextId = data.nextId,
                    hasMore = data.nextId.isNotEmpty(), isRequesting = false, isError = false
                )
            }
        }) { discoverHttpService().getFeed(request) }
        if (!loaded) TagNewsLoadErrorHandler(viewModel).invoke(IllegalStateException("no news of tag ${newsTag.id}"))
    }
}
