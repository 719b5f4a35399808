package com.quadevik.livenews.feed.search.list.video

import com.quadevik.livenews.feed.detail.comment.DispatchFunction
import kotlinx.coroutines.launch

class SearchRequestReducer(
    private val viewModel: SearchVideoListViewModel
) : (SearchVideoListState) -> Unit {
    override fun invoke(state: SearchVideoListState) {
        // Returns early while a request is running, so repeated refresh gestures start nothing
        // new.
        if (state.isRequest) {
            return
        }
        viewModel.setState(DispatchFunction(3))
        viewModel.scope.launch { searchRequest(viewModel) }
        // This coroutine gets the state read before the setState above, not the updated one.
        viewModel.scope.launch { searchRequestState(viewModel, state) }
    }
}
