package com.quadevik.livenews.discover.detail

import com.scwang.smart.refresh.layout.api.RefreshLayout as d_2

class TagDetailRefreshListener(
    private val fragment: TagDetailFragment
) : com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {

    /**
     * Both callbacks do nothing while fragment.tag is null; b passes isRefresh true, d passes
     * false.
     */
    override fun onRefresh(refreshLayout: d_2) {
        with(fragment) {
            tag?.let {
                getViewModel2().handleAction(TagDetailAction.GetTagNewsList(it, true))
            }
        }
    }

    override fun onLoadMore(refreshLayout: d_2) {
        with(fragment) {
            tag?.let {
                getViewModel2().handleAction(TagDetailAction.GetTagNewsList(it, false))
            }
        }
    }
}
