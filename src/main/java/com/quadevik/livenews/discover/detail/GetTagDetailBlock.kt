/*
 * Fetches a tag's details as a suspend block. It builds a request from the country in AppPrefs and
 * the tag's id and type, calls getInfo, and on success hands the returned tag to the view model
 * inside a TagDetailEffect.
 */
package com.quadevik.livenews.discover.detail

import api.DiscoverHttpService
import app.network.Result2
import app.prefs.AppPrefs
import com.quadevik.livenews.feed.export.data.NewsTag
import discover.DiscoverInfoRequest
import http.HttpServiceDelegate
import kotlinx.coroutines.CoroutineScope

/** Loads the tag's header (its name, picture, follow state) from the server into the state. */
class GetTagDetailBlock(
    private val viewModel: TagDetailViewModel,
    private val newsTag: NewsTag,
) : suspend (CoroutineScope) -> Unit {

    private val discoverHttpService by HttpServiceDelegate(DiscoverHttpService::class.java)

    override suspend fun invoke(scope: CoroutineScope) {
        val request = DiscoverInfoRequest(AppPrefs().countryLangConfig.country, newsTag.id, newsTag.type)
        val result = discoverHttpService().getInfo(request)
        // A failed result or missing data ends the block here, and the state stays as it was.
        val tag = (result as? Result2.Success)?.value?.data ?: return
        viewModel.setState(TagDetailEffect(0, tag))
    }
}
