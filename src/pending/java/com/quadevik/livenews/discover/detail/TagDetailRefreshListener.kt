package com.quadevik.livenews.discover.detail

import wj.d_2

class TagDetailRefreshListener(
    private val fragment: TagDetailFragment
) : yj.d_2 {

    /**
     * Both callbacks do nothing while fragment.tag is null; b passes isRefresh true, d passes
     * false.
     */
    override fun b(refreshLayout: d_2) {
        with(fragment) {
            tag?.let {
                getViewModel2().handleAction(TagDetailAction.GetTagNewsList(it, true))
            }
        }
    }

    override fun d(refreshLayout: d_2) {
        with(fragment) {
            tag?.let {
                getViewModel2().handleAction(TagDetailAction.GetTagNewsList(it, false))
            }
        }
    }
}
