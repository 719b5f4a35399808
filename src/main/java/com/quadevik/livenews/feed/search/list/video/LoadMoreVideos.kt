/*
 * Fetches the next page of video search results and appends it to the videos already in state. The
 * request sends the recId from the previous response along with the current country and language.
 * A failure shows a toast and clears only isRequest, so the list already on screen stays as it
 * was.
 */
package com.quadevik.livenews.feed.search.list.video

import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.feed.export.data.DiffableItem

import app.network.Result2
import app.news.api.SearchMoreRequest
import app.news.api.SearchRequestParams

// setState of MavericksViewModel is protected, so the view model hands it in.
internal suspend fun SearchVideoListViewModel.loadMoreVideos(
    state: SearchVideoListState,
    setState: (SearchVideoListState.() -> SearchVideoListState) -> Unit,
) {
    val result = searchApi().searchMoreVideos(
        SearchMoreRequest(
            search = SearchRequestParams(
                count = 10,
                country = AppLocalConfigManager.currentCountryLang.country,
                lang = AppLocalConfigManager.currentCountryLang.lang,
            ),
            recId = state.recId,
        ),
    )

    // A Success whose data is null is handled the same way as a failure.
    if (result is Result2.Success && result.value.data != null) {
        val videos = ArrayList<com.quadevik.livenews.video.export.data.SearchVideo>()
        // Old videos are copied in first so the new page lands at the end. For example, 10 shown
        // plus 10 fetched gives a list of 20. recId and isNext are then replaced from the new
        // response.
        videos.addAll(elements = state.videos)
        videos.addAll(elements = result.value.data!!.videos)
        setState {
            copy(
                isRequest = false,
                videos = videos,
                isNext = result.value.data!!.nextCount > 0,
                recId = result.value.data!!.recId,
            )
        }
    } else {
        toast.ToastUtils.show(
            com.quadevik.livenews.base.R.string.common_fail,
        )
        setState { resetRequestState() }
    }
}

private fun SearchVideoListState.resetRequestState(): SearchVideoListState {
    return copy(isRequest = false)
}
