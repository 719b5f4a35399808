/*
 * Runs keyword searches and paged follow-up loads for the search news list and keeps the results
 * in Mavericks state. Search requests the first page for the stored text and loads native ads
 * alongside it. LoadMore asks for the next page with the recId from the last response and appends
 * it. Both share isRequest, so while either request runs, a further Search or LoadMore is dropped.
 * BindSearch has to come first, because Search reads the stored text.
 */
package com.quadevik.livenews.feed.search.list.articles

import com.fenmero.ads.admob.NativeAdManager
import com.fenmero.framework.frame.mvi.MviViewModel as BaseMviViewModel
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.feed.export.data.News
import kotlinx.coroutines.launch
import app.network.Result2
import app.search.SearchAction
import app.news.api.SearchApi
import app.news.api.SearchKeywordRequest
import app.news.api.SearchMoreRequest
import app.news.api.SearchRequestParams
import app.thread2.MainThread
import http.HttpServiceDelegate as WebViewMessageBridge

class SearchNewsListViewModel(
    initialState: SearchNewsListState,
) : BaseMviViewModel<SearchNewsListState, SearchAction, BaseEffect>(initialState) {
    private val searchApi by WebViewMessageBridge(SearchApi::class.java)

    private var searchDone: Boolean = false

    private var canLoadMore: Boolean = true

    fun handleAction(action: SearchAction) = when (action) {
        is SearchAction.BindSearch -> setState { copy(search = action.content) }
        is SearchAction.Search -> withState { state ->
            if (state.isRequest) return@withState
            setState { copy(isRequest = true) }
            viewModelScope.launch {
                // The ad request runs in its own coroutine and writes nativeAds whenever its
                // callback fires, whether or not the search succeeds.
                NativeAdManager.loadAds("search_news_list", "", "", 2) {
                    setState {
                        copy(nativeAds = it)
                    }
                }
            }
            viewModelScope.launch {
                // Requests 10 items for the current country and language. The text is trimmed, so
                // "  cats " is sent as "cats".
                val response = searchApi().searchNews(
                    request = SearchKeywordRequest(
                        search = SearchRequestParams(
                            count = 10,
                            country = AppLocalConfigManager.currentCountryLang.country,
                            lang = AppLocalConfigManager.currentCountryLang.lang,
                        ),
                        searchWord = state.search.trim()
                    )
                )
                // A success that carries no data is treated as a failure and goes to the error
                // branch.
                if (response is Result2.Success && response.value.data != null) {
                    val data = response.value.data!!
                    val news = ArrayList<News>()
                    news.addAll(data.searchNews)
                    searchDone = true
                    setState {
                        // isNext is true for any positive server value: 1 gives true and 0 gives
                        // false. recId is kept as the cursor for LoadMore.
                        copy(
                            isNext = data.isNext > 0,
                            recId = data.recId,
                            news = news,
                            isRequest = false,
                            showError = false
                        )
                    }
                } else setState {
                    // A failed first search clears the list and shows the error state.
                    copy(
                        news = emptyList(),
                        isRequest = false,
                        showError = true
                    )
                }
            }
        }
        is SearchAction.LoadMore -> withState { state ->
            if (state.isRequest) return@withState
            setState { copy(isRequest = true) }
            viewModelScope.launch {
                // Fetches the next 10 items by the recId from the last successful response, not by
                // the search text.
                val response = searchApi().searchMoreNews(
                    request = SearchMoreRequest(
                        search = SearchRequestParams(
                            count = 10,
                            country = AppLocalConfigManager.currentCountryLang.country,
                            lang = AppLocalConfigManager.currentCountryLang.lang,
                        ),
                        recId = state.recId
                    )
                )
                if (response is Result2.Success && response.value.data != null) {
                    val data = response.value.data!!
                    // Appends the new page to the list held when the action was handled, so 10
                    // existing items plus 10 new ones give 20.
                    val news = ArrayList<News>(state.news)
                    news.addAll(data.searchNews)
                    setState {
                        copy(
                            isNext = data.isNext > 0,
                            recId = data.recId,
                            news = news,
                            isRequest = false,
                            showError = false
                        )
                    }
                } else setState {
                    // A failed load-more keeps the items already shown and only clears the busy
                    // flag and raises the error.
                    copy(
                        isRequest = false,
                        showError = true
                    )
                }
            }
        }
    }
}
