/*
 * Runs a fresh video search for the keyword held in state and replaces the whole list with the
 * first page. On success it stores recId for later paging and clears showError. Any failure, or a
 * Success with null data, empties the list and sets showError so the fragment shows its error
 * view.
 */
package com.quadevik.livenews.feed.search.list.video

import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.feed.export.data.DiffableItem

import app.network.Result2
import app.news.api.SearchKeywordRequest
import app.news.api.SearchRequestParams

// setState of MavericksViewModel is protected, so the view model hands it in.
internal suspend fun SearchVideoListViewModel.searchVideoResults(
    state: SearchVideoListState,
    setState: (SearchVideoListState.() -> SearchVideoListState) -> Unit,
) {
    val result = searchApi().searchVideos(
        SearchKeywordRequest(
            search = SearchRequestParams(
                count = 10,
                country = AppLocalConfigManager.currentCountryLang.country,
                lang = AppLocalConfigManager.currentCountryLang.lang,
            ),
            searchWord = state.search,
        ),
    )

    if (result is Result2.Success && result.value.data != null) {
        val videos = ArrayList<com.quadevik.livenews.video.export.data.SearchVideo>()
        // The previous videos are not copied in here, so each new search starts from an empty
        // list.
        videos.addAll(elements = result.value.data!!.videos)
        setState {
            copy(
                isRequest = false,
                showError = false,
                videos = videos,
                isNext = result.value.data!!.nextCount > 0,
                recId = result.value.data!!.recId,
            )
        }
    } else {
        setState { clearResults() }
    }
}

private fun SearchVideoListState.clearResults(): SearchVideoListState {
    return copy(videos = emptyList(), isRequest = false, showError = true)
}
