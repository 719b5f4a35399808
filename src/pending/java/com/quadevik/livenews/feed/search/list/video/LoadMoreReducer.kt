package com.quadevik.livenews.feed.search.list.video

import com.quadevik.livenews.base.local.location.MultiActionFunction
import kotlinx.coroutines.launch

class LoadMoreReducer(
    private val viewModel: SearchVideoListViewModel
) : (SearchVideoListState) -> Unit {
    override fun invoke(state: SearchVideoListState) {
        // Skips load-more while any request is running; loadMoreSearch receives this pre-update
        // snapshot.
        if (state.isRequest) {
            return
        }
        viewModel.setState(MultiActionFunction(4))
        viewModel.scope.launch { loadMoreSearch(viewModel, state) }
    }
}
