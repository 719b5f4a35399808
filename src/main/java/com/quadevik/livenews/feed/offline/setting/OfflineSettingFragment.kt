/*
 * Offline settings screen that builds its binding by hand and fills one RecyclerView from view
 * model state, with one delegate per SettingItem class. Effects from the view model are handled in
 * arrival order. User actions go back as events: a visibility change sends VisibleEvent and the
 * download button sends Save.
 */
package com.quadevik.livenews.feed.offline.setting
import adapter.register
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import adapter.AdapterUpdater
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.mvrx.fragmentViewModel
import com.fenmero.framework.frame.utils.setOnClick as onClick
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.feed.R
import databinding.OfflineSettingFragmentBinding
import feed.offline.AutoDownloadSettingDelegate
import feed.offline.CategoryListDelegate
import feed.offline.OfflineSettingAdapter

class OfflineSettingFragment : BaseFragment<OfflineSettingFragmentBinding>() {
    /**
     * Scoped to this fragment by the Mavericks fragmentViewModel delegate and created on first
     * access.
     */
    val viewModel: OfflineSettingViewModel by fragmentViewModel()
    /**
     * Holds every settings row; the rows are drawn by the delegates registered in initViews.
     */
    val adapter = AdapterUpdater<SettingItem>(ItemUpdateCallback())


    /**
     * Each state the view model emits is passed whole to the render built here.
     */
    override fun observeState() {
        // the rows, and the download button enabled once a category is chosen (androidx.room.b_2 kind 9)
        viewModel.onEach { state -> androidx.room.b_2(this, 9).invoke(state) }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): OfflineSettingFragmentBinding {
        val view = inflater.inflate(R.layout.fragment_offline_download_setting, container, false)
        // id holds the view being looked up, so a missing one can be reported by name
        var id = R.id.back_iv
        val backIv = ViewBindings.findChildViewById(view, id) as ImageView?
        if (backIv != null) {
            id = R.id.download_tv
            val downloadTv = ViewBindings.findChildViewById(view, id) as TextView?
            if (downloadTv != null) {
                id = R.id.recycler_view
                val recyclerView = ViewBindings.findChildViewById(view, id) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.top_bar
                    val topBar = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
                    if (topBar != null) {
                        // Reached only when all four views exist; the root itself must be a
                        // ConstraintLayout or the cast throws.
                        return OfflineSettingFragmentBinding(
                            view as ConstraintLayout,
                            backIv,
                            downloadTv,
                            recyclerView,
                            topBar
                        )
                    }
                }
            }
        }
        // Reached on the first missing view; e.g. if back_iv exists but download_tv does not, id
        // still holds download_tv and that name is reported.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        val window = requireActivity().window
        // binding!! throws if initViews runs before the binding exists.
        fitStatusBar(window, (binding!! as OfflineSettingFragmentBinding).topBar)
        (binding!! as OfflineSettingFragmentBinding).backIv.onClick {
            closePage()
        }
        // Maps each of the three SettingItem classes to the delegate that draws its row.
        adapter.register(AutoDownloadData::class.java, AutoDownloadSettingDelegate(this))
        adapter.register(CategoryListData::class.java, CategoryListDelegate(this))
        adapter.register(ChooseCountData::class.java, OfflineSettingAdapter(this))
        // A vertical list, set before the adapter is attached.
        val layoutManager = LinearLayoutManager(requireContext())
        (binding!! as OfflineSettingFragmentBinding).recyclerView.layoutManager = layoutManager
        (binding!! as OfflineSettingFragmentBinding).recyclerView.adapter = adapter
        (binding!! as OfflineSettingFragmentBinding).downloadTv.setOnClickListener {
            navigateTo(DestinationScope(OfflineDownloadDestination.OfflineDownloadFragment))
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // Sends the same VisibleEvent whether the page became visible or hidden.
        viewModel.dispatch(OfflineSettingEvent.VisibleEvent)
    }

    override fun observeViewEvents() {
        // Runs in the fragment's lifecycle scope, so reading stops when that scope is cancelled at
        // destroy.
        lifecycleScope.launch {
            // Effects are handled one at a time in arrival order; the loop suspends while none are
            // waiting and ends if the channel closes.
            for (event in viewModel.effects) app.handlers.ActionHandler(this@OfflineSettingFragment, 8).invoke(event)
        }
    }

    /** Saves the choice; the offline page that opened the settings then downloads it. */
    private fun navigateTo(scope: DestinationScope) = viewModel.dispatch(OfflineSettingEvent.Save)

}

/** The download button, under the name the merged render (androidx.room.b_2 kind 9) reads. */
val OfflineSettingFragmentBinding.downloadButton: TextView get() = downloadTv
