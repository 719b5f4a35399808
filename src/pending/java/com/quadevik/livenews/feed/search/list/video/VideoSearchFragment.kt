package com.quadevik.livenews.feed.search.list.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.mvrx.fragmentViewModel
import com.fenmero.framework.frame.utils.onSingleClick
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.ui.CommonEmptyErrorView
import com.quadevik.livenews.base.ui.recyclerview.FeedbackRecyclerView
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.export.data.DiffableItem
import com.quadevik.livenews.video.export.data.SearchVideo
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import app.search.SearchAction
import app.report.NewsAdItem
import argument.FragmentArgument
import basebinding.FailedLayoutBinding
import diff.DiffCallback
import feedbinding.VideoSearchBinding
import listadapter.AdapterUpdater
import nativead.NativeAdV1Binder

/**
 * Video tab of search results. Progress and the error view follow view model state, while rows
 * come from the adapter.
 */
internal class VideoSearchFragment : BaseFragment<VideoSearchBinding>() {

    /**
     * The keyword this tab searches for. It is handed to the view model before any other action.
     */
    private val search: String by FragmentArgument(0)

    private val viewModel: SearchVideoListViewModel by fragmentViewModel()

    private val adapter = AdapterUpdater<DiffableItem>(DiffCallback(), 2)

    override fun invalidate() {
        kotlin.jvm.internal.m_2.q(viewModel) { state ->
            binding.progress.isVisible = state.isRequest && state.videos.isEmpty()
            binding.emptyErrorView.isVisible = state.showError
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): VideoSearchBinding {
        // Passing false keeps the root unattached. It is returned inside the binding instead.
        val root = inflater.inflate(R.layout.fragment_search_video, parent, false)
        // Holds the id of the child being looked up, reported if it is missing.
        var missingId = R.id.empty_error_view
        // missingId is set before each lookup, so if one returns null it names the first absent
        // view.
        val emptyErrorView = com.google.firebase.b_2.g(missingId, root) as CommonEmptyErrorView?
        if (emptyErrorView != null) {
            missingId = R.id.failed_layout
            val failedLayout: View? = com.google.firebase.b_2.g(missingId, root)
            if (failedLayout != null) {
                val failedLayoutBinding = FailedLayoutBinding.bind(failedLayout)
                missingId = R.id.progress
                val progress = com.google.firebase.b_2.g(missingId, root) as LottieAnimationView?
                if (progress != null) {
                    missingId = R.id.recycler_view
                    val recyclerView = com.google.firebase.b_2.g(missingId, root) as FeedbackRecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.refresh_layout
                        val refreshLayout = com.google.firebase.b_2.g(missingId, root) as SmartRefreshLayout?
                        if (refreshLayout != null) {
                            // The layout's root must be a ConstraintLayout, or this cast throws.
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
        // This is reached only after a lookup returned null, so missingId holds that view's id.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // Query comes first because the later Search actions carry no keyword and rely on the
        // stored one.
        viewModel.handleAction(SearchAction.Query(search))
        binding.refreshLayout.A(SearchVideoRefreshListener(this),)
        binding.refreshLayout.y(false)
        binding.failedLayout.retry.onSingleClick { viewModel.handleAction(SearchAction.Search) }
        // Only SearchVideo and NewsAdItem rows have a delegate registered here.
        adapter.register(SearchVideo::class.java, SearchVideoAdapterDelegate())
        adapter.register(NewsAdItem::class.java, NativeAdV1Binder(),)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The listener is bound to this fragment's lifecycle, not to its view's.
        parentFragmentManager.setFragmentResultListener("key_tab_video_click", this, SearchVideoResultListener(this))
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Every time the tab is shown, the search runs again with the stored keyword. Hiding the
        // tab does nothing.
        if (visible) viewModel.handleAction(action = SearchAction.Search)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        kotlin.jvm.internal.m_2.q(viewModel) { }
    }

    override fun onPause() {
        super.onPause()
        kotlin.jvm.internal.m_2.q(viewModel) { }
    }
}
