package com.quadevik.livenews.feed.search.list.articles

import app.search.SearchAction

/**
 * One callback restarts the search; the other appends the next page through LoadMore.
 */
class ArticlesRefreshListener(private val fragment: ArticlesFragment) : yj.d_2 {
    override fun b(refreshLayout: wj.d_2) {
        fragment.viewModel.handleAction(SearchAction.Search)
    }

    override fun d(refreshLayout: wj.d_2) {
        fragment.viewModel.handleAction(SearchAction.LoadMore)
    }
}
