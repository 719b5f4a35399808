/*
 * Connects the fragment's refresh layout to the view model: a pull sends GetTagNewsList with
 * isRefresh true, and a load-more sends it with false.
 */
package com.quadevik.livenews.discover.detail

import com.scwang.smart.refresh.layout.api.RefreshLayout

class TagDetailRefreshListener(
    private val fragment: TagDetailFragment
) : com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        with(fragment) {
            // If the fragment has no tag yet, nothing is sent to the view model and this listener
            // does nothing else.
            tag?.let {
                getViewModel2().handleAction(TagDetailAction.GetTagNewsList(it, true))
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        with(fragment) {
            tag?.let {
                getViewModel2().handleAction(TagDetailAction.GetTagNewsList(it, false))
            }
        }
    }
}
