/*
 * Shows the video search results for a keyword passed in as a fragment argument. The fragment
 * builds its view binding by hand and wires the refresh layout, retry button and a fragment result
 * listener to the view model. It redraws the list, spinner and error view from the view model's
 * state in invalidate. A search is sent each time the fragment becomes visible and whenever retry
 * is tapped.
 */
package com.quadevik.livenews.feed.search.list.video
import adapter.register
import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.mvrx.fragmentViewModel
import com.fenmero.framework.frame.utils.setOnClick as onSingleClick
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.ui.CommonEmptyErrorView
import com.quadevik.livenews.base.ui.recyclerview.FeedbackRecyclerView
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.export.data.DiffableItem
import com.quadevik.livenews.video.export.data.SearchVideo
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import app.search.SearchAction
import feeditems.NewsAdItem
import com.airbnb.mvrx.args
import basebinding.FailedLayoutBinding
import feed.ads.FeedItemDiffCallback as DiffCallback
import feedbinding.VideoSearchBinding
import adapter.AdapterUpdater
import nativead.NativeAdV1Binder

class VideoSearchFragment : BaseFragment<VideoSearchBinding>() {

    private val search: String by args()

    val viewModel: SearchVideoListViewModel by fragmentViewModel()

    private val adapter = AdapterUpdater<DiffableItem>(DiffCallback())

    override fun invalidate() {
        com.airbnb.mvrx.withState(viewModel) { state ->
            adapter.submitList(state.videos)
            // The spinner appears only while a request runs with no videos yet, so loading more
            // below an existing list does not show it.
            binding.progress.isVisible = state.isRequest && state.videos.isEmpty()
            binding.emptyErrorView.isVisible = state.showError
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): VideoSearchBinding {
        val root = inflater.inflate(R.layout.fragment_search_video, parent, false)
        // Holds the id of the child being looked up, reported if it is missing.
        var missingId = R.id.empty_error_view
        // The lookups are nested so the binding is built only when all five children exist. The
        // first child that is absent leaves its id in missingId.
        val emptyErrorView = ViewBindings.findChildViewById(root, missingId) as CommonEmptyErrorView?
        if (emptyErrorView != null) {
            missingId = R.id.failed_layout
            val failedLayout: View? = ViewBindings.findChildViewById(root, missingId)
            if (failedLayout != null) {
                // failed_layout is bound into its own FailedLayoutBinding, which is how initViews
                // reaches its retry button.
                val failedLayoutBinding = FailedLayoutBinding.bind(failedLayout)
                missingId = R.id.progress
                val progress = ViewBindings.findChildViewById(root, missingId) as LottieAnimationView?
                if (progress != null) {
                    missingId = R.id.recycler_view
                    val recyclerView = ViewBindings.findChildViewById(root, missingId) as FeedbackRecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.refresh_layout
                        val refreshLayout = ViewBindings.findChildViewById(root, missingId) as SmartRefreshLayout?
                        if (refreshLayout != null) {
                            return VideoSearchBinding(
                                root as ConstraintLayout,
                                emptyErrorView,
                                failedLayoutBinding,
                                progress,
                                recyclerView,
                                refreshLayout,
                            )
                        }
                    }
                }
            }
        }
        // This is reached only after a lookup returns null; getResourceName turns the id into a
        // readable name for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // BindSearch hands the keyword to the view model, because the Search actions sent later by
        // retry and visibility changes carry no keyword of their own.
        viewModel.handleAction(SearchAction.BindSearch(search))
        // Refresh is switched off on the next line, so the user can trigger only the load-more
        // side of this listener.
        binding.refreshLayout.setOnRefreshLoadMoreListener(SearchVideoRefreshListener(this),)
        binding.refreshLayout.setEnableRefresh(false)
        binding.failedLayout.retry.onSingleClick { viewModel.handleAction(SearchAction.Search) }
        // Video items and ad items get separate delegates, keyed by their class.
        adapter.register(SearchVideo::class.java, SearchVideoAdapterDelegate())
        adapter.register(NewsAdItem::class.java, NativeAdV1Binder(),)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Passing this as the lifecycle owner ties the listener for "key_tab_video_click" to this
        // fragment's lifecycle.
        parentFragmentManager.setFragmentResultListener("key_tab_video_click", this, SearchVideoResultListener(this))
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // A search is sent on every change to visible, not only the first one.
        if (visible) viewModel.handleAction(action = SearchAction.Search)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        com.airbnb.mvrx.withState(viewModel) { }
    }

    override fun onPause() {
        super.onPause()
        com.airbnb.mvrx.withState(viewModel) { }
    }
}
