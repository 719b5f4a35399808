/*
 * Routes SearchAction values from the UI to state changes or reducers that start loading.
 */
package com.quadevik.livenews.feed.search.list.video

import app.news.api.SearchApi
import com.fenmero.framework.frame.mvi.MviViewModel as BaseMviViewModel
import com.quadevik.livenews.base.BaseEffect
import app.search.SearchAction
import http.HttpServiceDelegate as WebViewMessageBridge

class SearchVideoListViewModel(
    initialState: SearchVideoListState,
) : BaseMviViewModel<SearchVideoListState, SearchAction, BaseEffect>(initialState) {

    internal val searchApi by WebViewMessageBridge(SearchApi::class.java)

    fun handleAction(action: SearchAction) {
        when(action){
            is SearchAction.BindSearch -> {
                // BindSearch only rewrites the query through setState and starts no request.
                setState(SearchStateReducer(action.content))
            }
            is SearchAction.Search -> {
                // withState hands each reducer the current state, so its isRequest check sees any
                // request already running.
                withState(SearchRequestReducer(this))
            }
            is SearchAction.LoadMore -> {
                withState(LoadMoreReducer(this))
            }
        }
    }
}
