/*
 * Turns pull-to-refresh into a fresh search and pull-up into a next-page load, both handled by the
 * articles view model.
 */
package com.quadevik.livenews.feed.search.list.articles

import app.search.SearchAction

class ArticlesRefreshListener(private val fragment: ArticlesFragment) : com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        fragment.viewModel.handleAction(SearchAction.Search)
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        fragment.viewModel.handleAction(SearchAction.LoadMore)
    }
}
