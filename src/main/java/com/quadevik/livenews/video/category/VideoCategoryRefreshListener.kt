/*
 * Handles pull-to-refresh and load-more for a video category list fragment. Both paths record the
 * report category, action and request start time on the fragment before dispatching
 * GetFeedVideoList. Refresh restarts at page 1 with an empty nextId and re-requests native ads.
 * Load-more continues from the state's nextId.
 */
package com.quadevik.livenews.video.category

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.withState
import com.quadevik.livenews.video.stat.VideoStatEvent
import app.playback.PlayerCache
import app.news.video.ForYouLabel
import app.viewutils.hide
import app.viewutils.show

class VideoCategoryRefreshListener(
    private val fragment: VideoCategoryListFragment
) : com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
            val layoutManager = fragment.binding!!.recyclerView.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(0, 0)
            // With no items in the adapter, the loading view is shown and the empty view hidden.
            if (fragment.feedAdapter.items.size <= 0) {
                fragment.binding!!.loadingView.show()
                fragment.binding!!.emptyView.hide()
            }
        fragment.prepareRefresh()
        PlayerCache.pausePlayer()
        fragment.reportCategory = fragment.category
        fragment.reportAction = VideoStatEvent.Action.ACTION_REFRESH
        fragment.requestStartTime = System.currentTimeMillis()
        fragment.viewModel.dispatch(VideoCategoryAction.GetFeedVideoList("", fragment.category, 1, true))
        // Clearing both flags lets the scroll listener's one-time ad requests fire again on the
        // refreshed list.
        fragment.adRequestFlags[0] = false
        fragment.adRequestFlags[1] = false
        fragment.viewModel.dispatch(VideoCategoryAction.GetNativeAds(1, true))
        // Only the For You tab tells its parent fragment about the refresh; an
        // IllegalStateException from reaching the parent fragment manager is ignored.
        if (fragment.category == ForYouLabel.forYouTitle) {
            try {
                fragment.parentFragmentManager.setFragmentResult("extra_refresh", Bundle().apply {
                    putBoolean("extra_refresh", true)
                })
            } catch (e: IllegalStateException) {
            }
        }
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        fragment.reportCategory = fragment.category
        fragment.reportAction = VideoStatEvent.Action.ACTION_MORE
        fragment.requestStartTime = System.currentTimeMillis()
        // A null page is treated as page 1, so the request asks for page 2; page 3 becomes 4.
        withState(fragment.viewModel) { state ->
            val page = if (state.page == null) {
                2
            } else {
                state.page!! + 1
            }
            fragment.viewModel.dispatch(VideoCategoryAction.GetFeedVideoList(state.nextId, fragment.category, page, true))
        }
    }
}
