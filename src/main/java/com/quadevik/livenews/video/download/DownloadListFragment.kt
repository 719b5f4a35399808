/*
 * Shows downloaded videos in a RecyclerView inside a pull-to-refresh layout, and shows an empty
 * view in its place when there are none. createViewBinding requires six views, initViews wires the
 * top bar, the edit toggle, the adapter and refresh, and the first load runs just before the
 * list's first draw. observeViewEvents follows three fields of DownloadVideoState: list swaps
 * between rows and the empty view, loading enables load-more, and loaded stops the refresh
 * animations. deleteItem leaves edit mode, restores the right icon and asks the view model to
 * delete the item.
 */
package com.quadevik.livenews.video.download
import adapter.register

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.b_2
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.download.ui.DownloadVideoAdapter
import app.handlers.ActionHandler2
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.ui.CommonEmptyErrorView
import com.quadevik.livenews.video.databinding.FragmentDownloadBinding
import com.quadevik.livenews.video.export.data.DownloadVideo
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import recycler.ItemAdapter
import recycler.replace

/**
 * Lists downloaded videos. The right icon puts the rows into edit mode (selectedPosition 1, their
 * delete buttons shown) and back out (0), and deleting an item sets it back to 0.
 */
class DownloadListFragment : BaseFragment<androidx.viewbinding.ViewBinding>() {

    /**
     * Holds the rows shown by the RecyclerView; the list observer pushes each non-empty list into
     * it through replace.
     */
    val adapter = ItemAdapter(DownloadVideoDiffCallback(), true)
    /**
     * Scoped to this fragment by Mavericks, so its state lives as long as the fragment does.
     */
    val viewModel: DownloadVideoViewModel by fragmentViewModel()
    /**
     * The toggle reads this to choose which handler goes to withState, and it is flipped only
     * after that call.
     */
    var selectedPosition = 0

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        val view = inflater.inflate(
            com.quadevik.livenews.video.R.layout.fragment_download,
            container,
            false
        )
        // Each lookup updates the id so the error below names the first missing view
        var id = com.quadevik.livenews.video.R.id.back_iv
        val backIv = ViewBindings.findChildViewById<ImageView>(view, id)
        if (backIv != null) {
            id = com.quadevik.livenews.video.R.id.empty_error_view
            val emptyErrorView = ViewBindings.findChildViewById<CommonEmptyErrorView>(view, id)
            if (emptyErrorView != null) {
                id = com.quadevik.livenews.video.R.id.recycler_view
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recyclerView != null) {
                    id = com.quadevik.livenews.video.R.id.refresh_layout
                    val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, id)
                    if (refreshLayout != null) {
                        id = com.quadevik.livenews.video.R.id.right_iv
                        val rightIv = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (rightIv != null) {
                            id = com.quadevik.livenews.video.R.id.top_bar
                            val topBar = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                            if (topBar != null) {
                                // The root must be a ConstraintLayout, and the arguments follow
                                // the binding constructor's order.
                                return FragmentDownloadBinding(
                                    view as ConstraintLayout,
                                    topBar,
                                    backIv,
                                    rightIv,
                                    refreshLayout,
                                    recyclerView,
                                    emptyErrorView,
                                )
                            }
                        }
                    }
                }
            }
        }
        // If, say, recycler_view is missing, id still holds recycler_view's id, so the message
        // names that view and not a later one.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // Throws if the binding has not been created yet.
        val binding = binding!! as FragmentDownloadBinding
        fitStatusBar(requireActivity().window, binding.topBar)

        binding.rightIv.setOnClickListener {
            // 0: every row goes into edit mode (its delete button shows); 1: they come back out.
            withState(viewModel, if (selectedPosition == 0) ActionHandler2(viewModel, 10) else b_2(viewModel, 14))
            // Flips 0 to 1 or 1 to 0, then every row is rebound so each one picks up the new mode.
            selectedPosition = if (selectedPosition == 0) 1 else 0
            adapter.notifyDataSetChanged()
        }

        binding.backIv.setOnClickListener {
          requireActivity().onBackPressed()
        }

        // Must be set before the adapter is attached, because RecyclerView rejects a stable-id
        // change once the adapter has observers.
        adapter.setHasStableIds(true)
        // DownloadVideo items are drawn by DownloadVideoAdapter, which is given this fragment.
        adapter.register(DownloadVideo::class.java, DownloadVideoAdapter(this))
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        // A pull-to-refresh reloads through the same path as the first load.
        binding.refreshLayout.setOnRefreshListener {
            loadData(false)
        }

        // Runs once just before the list is first drawn and then removes itself, so the first load
        // happens only after layout.
        OneShotPreDrawListener.add(binding.recyclerView) {
            loadData(false)
        }
    }

    override fun loadData(force: Boolean) {
        // force is ignored, so a refresh and the first load make the same call; activity must be
        // an attached AppCompatActivity or the cast throws.
        viewModel.load(activity as AppCompatActivity, 1)
    }

    override fun observeViewEvents() {
        // Runs whenever list changes in the view model state.
        viewModel.onEach(DownloadVideoState::list) {
            // INVISIBLE keeps the refresh layout's space while the empty view is shown at a fixed
            // image and text size.
            if (it.isEmpty()) {
                val binding = binding!! as FragmentDownloadBinding
                binding.refreshLayout.visibility = View.INVISIBLE
                binding.emptyErrorView.apply {
                    visibility = View.VISIBLE
                    setImageSize(120f, 103f)
                    setErrorTextStyle(
                        30f,
                        20f,
                        com.quadevik.livenews.base.R.color.color_black
                    )
                    showEmptyError(
                        com.quadevik.livenews.base.R.mipmap.ic_common_empty,
                        com.quadevik.livenews.base.R.string.downloads_list_empty
                    )
                }
            } else {
                // The list is copied, so the adapter holds its own list rather than the one stored
                // in state.
                val items = ArrayList<DownloadVideo>()
                items.addAll(it)
                adapter.replace(items)
                val binding = binding!! as FragmentDownloadBinding
                binding.refreshLayout.visibility = View.VISIBLE
                binding.emptyErrorView.visibility = View.GONE
            }
        }
        // Load-more is enabled exactly while loading is true.
        viewModel.onEach(DownloadVideoState::loading) {
            (binding!! as FragmentDownloadBinding).refreshLayout.setEnableLoadMore(it)
        }
        // Runs on every change of loaded, true or false, and ends both the refresh and load-more
        // animations.
        viewModel.onEach(DownloadVideoState::loaded) {
            val binding = binding!! as FragmentDownloadBinding
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore(true)
        }
    }

    /**
     * Leaves edit mode and resets the right icon before the deletion; needs the fragment attached
     * to an AppCompatActivity.
     */
    fun deleteItem(item: DownloadVideo) {
        selectedPosition = 0
        (binding!! as FragmentDownloadBinding).rightIv.setImageResource(com.quadevik.livenews.base.R.mipmap.ic_delete)
        viewModel.deleteVideo(item, activity as AppCompatActivity)

    }
}
