package com.quadevik.livenews.video.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.AdapterUpdater
import app.playback.PlayerCache
import app.viewutils.hide
import app.viewutils.show
import com.airbnb.mvrx.fragmentViewModel
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.video.export.data.Video
import com.quadevik.livenews.video.stat.VideoStatEvent
import com.quadevik.livenews.video.main.ItemDiffCallback
import videobinding.FragmentVideoCategoryListBinding

/**
 * One category page of the Video tab: its videos, pulled down to refresh and up to load the next
 * page, with native ads among them once some have loaded.
 */
class VideoCategoryListFragment : BaseFragment<FragmentVideoCategoryListBinding>() {

    companion object {
        fun newInstance(category: String) = VideoCategoryListFragment().apply {
            arguments = bundleOf("extra_category" to category)
        }

        fun requireBinding(fragment: VideoCategoryListFragment) = fragment.binding
    }

    val viewModel: VideoViewModel by fragmentViewModel()

    val feedAdapter = AdapterUpdater(ItemDiffCallback())

    /** Whether the ads asked for past row 2 (0) and past row 5 (1) were requested since the last refresh. */
    val adRequestFlags = hashMapOf(0 to false, 1 to false)

    val category: String get() = requireArguments().getString("extra_category", "")

    /** The videos of this page already reported as seen. */
    val exposureIds = HashSet<String>()

    var reportCategory = ""
    var reportAction = VideoStatEvent.Action.ACTION_REFRESH
    var requestStartTime = 0L

    /** Plays the first fully visible row while the page is shown; see [onVisibilityChanged]. */
    private val scrollListener = VideoCategoryScrollListener(this).apply { trackingEnabled = false }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentVideoCategoryListBinding.inflate(inflater, container, false)

    override fun initViews() {
        feedAdapter.register(Video::class.java, VideoItemDelegate(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = feedAdapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(VideoCategoryRefreshListener(this))
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    /** Only the page in view plays: shown, its first fully visible row plays; hidden, the playing row stops. */
    override fun onVisibilityChanged(visible: Boolean) {
        scrollListener.trackingEnabled = visible
        if (visible) {
            scrollListener.onFirstCompletelyVisible((binding.recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())
        } else {
            PlayerCache.pausePlayer()
        }
    }

    /** The rows' players go with the list. */
    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun observeState() {
        viewModel.onEach(VideoCategoryState::videoList, VideoCategoryState::isLoaded) { videoList, isLoaded ->
            if (!isLoaded) return@onEach
            binding.loadingView.hide()
            feedAdapter.submitList(videoList)
            if (videoList.isEmpty()) binding.emptyView.show() else binding.emptyView.hide()
        }
        viewModel.onEach(VideoCategoryState::page, VideoCategoryState::isLoaded, VideoCategoryState::hasMore) { _, isLoaded, hasMore ->
            if (!isLoaded) return@onEach
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.setEnableLoadMore(hasMore)
            val event = VideoStatEvent(reportAction)
            event.category.set(reportCategory)
            event.duration.set(System.currentTimeMillis() - requestStartTime)
            event.report()
        }
    }

    override fun loadData(force: Boolean) = loadList(force)

    /** Loads the first page; the loading view shows while the list is empty. */
    fun loadList(manual: Boolean) {
        if (feedAdapter.items.isEmpty()) binding.loadingView.show()
        reportCategory = category
        reportAction = VideoStatEvent.Action.ACTION_REFRESH
        requestStartTime = System.currentTimeMillis()
        viewModel.dispatch(VideoCategoryAction.GetFeedVideoList("", category, 1, manual))
        viewModel.dispatch(VideoCategoryAction.GetNativeAds(1, true))
    }

    /** Before a pull-to-refresh: the next page's videos are reported as seen again. */
    fun prepareRefresh() {
        exposureIds.clear()
    }
}
