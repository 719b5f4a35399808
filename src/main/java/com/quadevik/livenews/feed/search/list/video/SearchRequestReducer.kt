/*
 * Starts a search unless a request is already running: it sets isRequest first, then launches ad
 * loading and result loading as two separate coroutines.
 */
package com.quadevik.livenews.feed.search.list.video

import kotlinx.coroutines.launch

class SearchRequestReducer(
    private val viewModel: SearchVideoListViewModel
) : (SearchVideoListState) -> Unit {
    override fun invoke(state: SearchVideoListState) {
        if (state.isRequest) {
            return
        }
        viewModel.reduce { copy(isRequest = true) }
        viewModel.viewModelScope.launch { viewModel.loadSearchVideoAds(viewModel::reduce) }
        viewModel.viewModelScope.launch { viewModel.searchVideoResults(state, viewModel::reduce) }
    }
}
