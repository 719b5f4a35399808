/*
 * Forwards the pull-to-refresh and load-more gestures to the comment fragment's view model as
 * Refresh or LoadMore events carrying the news id. While fragment.news is null, neither gesture
 * dispatches anything.
 */
package com.quadevik.livenews.feed.detail.comment

import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshLayoutView
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadMoreCallback

class CommentRefreshListener(val fragment: CommentFragment) : RefreshLoadMoreCallback {
    override fun onRefresh(refreshLayout: RefreshLayoutView) {
        fragment.news?.let { fragment.viewModel().dispatch(CommentEvent.Refresh(it.newsId)) }
    }

    override fun onLoadMore(refreshLayout: RefreshLayoutView) {
        fragment.news?.let { fragment.viewModel().dispatch(CommentEvent.LoadMore(it.newsId)) }
    }
}
