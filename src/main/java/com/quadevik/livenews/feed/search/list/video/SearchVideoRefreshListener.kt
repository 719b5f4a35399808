/*
 * Connects the refresh layout to the view model: a pull-down refresh sends Search to restart the
 * query, and a load-more gesture sends LoadMore to fetch more videos.
 */
package com.quadevik.livenews.feed.search.list.video

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.search.SearchAction

class SearchVideoRefreshListener(
    private val fragment: VideoSearchFragment,
) : OnRefreshLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.viewModel.handleAction(SearchAction.Search)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.viewModel.handleAction(SearchAction.LoadMore)
    }

}
