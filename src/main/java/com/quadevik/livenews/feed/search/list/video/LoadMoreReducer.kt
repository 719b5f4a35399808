/*
 * Handles a load-more request: it does nothing while a request is running, otherwise marks the
 * state busy and loads more videos in viewModelScope.
 */
package com.quadevik.livenews.feed.search.list.video

import kotlinx.coroutines.launch

class LoadMoreReducer(
    private val viewModel: SearchVideoListViewModel
) : (SearchVideoListState) -> Unit {
    override fun invoke(state: SearchVideoListState) {
        if (state.isRequest) {
            return
        }
        viewModel.reduce { copy(isRequest = true) }
        viewModel.viewModelScope.launch { viewModel.loadMoreVideos(state, viewModel::reduce) }
    }
}
