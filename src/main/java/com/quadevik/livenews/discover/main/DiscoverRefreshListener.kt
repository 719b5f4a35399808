/*
 * Connects pull-to-refresh and load-more gestures to DiscoverMainFragment. Both record the stat
 * source, action and time first, then refresh reloads the first sections and the page, while
 * load-more requests the next page.
 */
package com.quadevik.livenews.discover.main

import com.airbnb.mvrx.withState
import com.quadevik.livenews.discover.stat.DiscoverStatEvent

class DiscoverRefreshListener(val fragment: DiscoverMainFragment) : com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout): Unit = with(fragment) {
        pageSource = "home"
        statAction = DiscoverStatEvent.Action.ACTION_REFRESH
        actionTime = System.currentTimeMillis()
        // Clearing both flags lets DiscoverScrollListener dispatch its Request 2 and Request 3
        // again after a refresh.
        loadedFlags[0] = false
        loadedFlags[1] = false
        viewModel().dispatch(DiscoverMainEvent.Request(1, true))
        loadPage(true)
        // The refresh indicator is closed right after the requests are dispatched, without waiting
        // for their results.
        finishRefresh()
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout): Unit = with(fragment) {
        pageSource = "home"
        statAction = DiscoverStatEvent.Action.ACTION_MORE
        actionTime = System.currentTimeMillis()
        // withState reads the current page, so page 3 dispatches LoadMore(4).
        withState(viewModel()) { curState ->
            viewModel().dispatch(DiscoverMainEvent.LoadMore(curState.page + 1, true))
        }
    }
}
