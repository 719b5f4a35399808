package com.quadevik.livenews.feed.search.list.video

import app.news.api.SearchApi
import com.fenmero.framework.frame.mvi.BaseMviViewModel
import com.quadevik.livenews.base.BaseEffect
import app.search.SearchAction
import app.webview.WebViewMessageBridge

class SearchVideoListViewModel(
    initialState: SearchVideoListState,
) : BaseMviViewModel<SearchVideoListState, SearchAction, BaseEffect>(initialState) {

    private val searchApi by WebViewMessageBridge(SearchApi::class.java)

    override fun handleAction(action: SearchAction) {
        when(action){
            is SearchAction.Query -> {
                // Query only updates the text; Search and LoadMore read the current state and
                // decide for themselves whether to start.
                setState(SearchStateReducer(action.content))
            }
            is SearchAction.Search -> {
                withState(SearchRequestReducer(this))
            }
            is SearchAction.LoadMore -> {
                withState(LoadMoreReducer(this))
            }
        }
    }
}
