package com.quadevik.livenews.feed.offline.setting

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
import com.fenmero.framework.frame.utils.onClick
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.feed.R
import databinding.OfflineSettingFragmentBinding
import feed.offline.AutoDownloadSettingDelegate
import feed.offline.CategoryListDelegate
import feed.offline.OfflineSettingAdapter

class OfflineSettingFragment : BaseFragment() {
    private val viewModel: OfflineSettingViewModel by fragmentViewModel()
    private val adapter = AdapterUpdater<SettingItem>(ItemUpdateCallback(), 2)


    override fun initObservers() {
        kotlin.jvm.internal.m_2.q(viewModel) {

        }
    }

    /**
     * Each required child is looked up in turn. The first one that is absent ends the chain, and
     * no binding is built.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_offline_download_setting, container, false)
        // id holds the view being looked up, so a missing one can be reported by name
        var id = R.id.back_iv
        val backIv = com.google.firebase.b_2.g(id, view) as ImageView?
        if (backIv != null) {
            id = R.id.download_tv
            val downloadTv = com.google.firebase.b_2.g(id, view) as TextView?
            if (downloadTv != null) {
                id = R.id.recycler_view
                val recyclerView = com.google.firebase.b_2.g(id, view) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.top_bar
                    val topBar = com.google.firebase.b_2.g(id, view) as ConstraintLayout?
                    if (topBar != null) {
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
        // Only reached after a lookup returned null. The id is turned into its resource name for
        // the exception text.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        val window = requireActivity().window
        fitStatusBar(window, (binding!! as OfflineSettingFragmentBinding).topBar)
        (binding!! as OfflineSettingFragmentBinding).backIv.onClick {
            popBack()
        }
        adapter.register(AutoDownloadData::class.java, AutoDownloadSettingDelegate(this))
        adapter.register(CategoryListData::class.java, CategoryListDelegate(this))
        adapter.register(ChooseCountData::class.java, OfflineSettingAdapter(this))
        // The list cannot lay out rows until it has a layout manager, so one is set before the
        // adapter.
        val layoutManager = LinearLayoutManager(requireContext())
        (binding!! as OfflineSettingFragmentBinding).recyclerView.layoutManager = layoutManager
        (binding!! as OfflineSettingFragmentBinding).recyclerView.adapter = adapter
        (binding!! as OfflineSettingFragmentBinding).downloadTv.setOnClickListener {
            navigateTo(DestinationScope(OfflineDownloadDestination.OfflineDownloadFragment))
        }
    }

    /**
     * The same event is sent whether the fragment is being shown or hidden. The isVisible value is
     * not passed on.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        viewModel.sendEvent(OfflineSettingEvent.VisibleEvent)
    }

    override fun observeFlows() {
        viewModel.onEachViewEvent {

        }
    }

}
