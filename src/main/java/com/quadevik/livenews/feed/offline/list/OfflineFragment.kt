/*
 * Renders the offline page from OfflineViewModel state. Each state change makes invalidate rebuild
 * the switch, the progress text and the whole row list from offlineNewsMap. User input goes to the
 * view model as OfflineAction values. The view model's one-shot effects are read from its effects
 * channel and handed to DispatchLambda kind 8 for as long as the fragment's lifecycle scope lives.
 * A download is the same two actions in the same order, whether it comes from the button or from a
 * saved choice in the settings.
 */
package com.quadevik.livenews.feed.offline.list

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.register
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.drakeet.multitype.MultiTypeAdapter
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.offline.OfflineNewsDetailActivity
import com.quadevik.livenews.feed.offline.setting.OfflineSettingActivity
import com.quadevik.livenews.base.share.video.DispatchLambda
import app.ui.callbacks.StateDispatcher
import com.quadevik.livenews.feed.stat.OfflineStatEvent
import databinding.FragmentOfflineBinding
import feed.offline.adapter2.AdsAdapter
import feed.offline.adapter2.OfflineMoreAdapter
import feed.offline.adapter2.OfflineNewsAdapter
import feed.offline.adapter2.OfflineTitleAdapter
import kotlinx.coroutines.launch

/**
 * The offline page ("/news/offline/main"): the kept news by category (a title, the news, a "more" row with
 * their count), the Wi-Fi switch, a download of the categories chosen in the settings, clearing them all.
 */
class OfflineFragment : BaseFragment<FragmentOfflineBinding>() {
    val viewModel3: OfflineViewModel by fragmentViewModel()
    val adapter = MultiTypeAdapter()

    /** The settings answer 100 once a choice is saved: it is downloaded then. */
    private val settings = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == 100) download()
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentOfflineBinding.inflate(inflater, container, false)

    override fun initViews() {
        adapter.register(OfflineTitleItem::class.java, OfflineTitleAdapter(requireContext()))
        adapter.register(OfflineEntityItem::class.java, OfflineNewsAdapter(this))
        adapter.register(OfflineMoreItem::class.java, OfflineMoreAdapter(requireContext(), this))
        adapter.register(AdsItem::class.java, AdsAdapter())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.backIv.setOnClickListener { closePage() }
        binding.btnDownload.setOnClickListener { download() }
        // Every kept news is cleared through the view model, and the list empties on the next
        // state render.
        binding.btnEdit.setOnClickListener { viewModel3.handleAction(OfflineAction.OfflineDeleteAllAction) }
        binding.settingTv.setOnClickListener { settings.launch(Intent(requireContext(), OfflineSettingActivity::class.java)) }
        binding.switchLayout.switchView.setOnClickListener {
            StateDispatcher(this, 4).invoke(it)
        }
        lifecycleScope.launch {
            // The loop suspends until each effect arrives and ends only when the fragment's
            // lifecycle scope is cancelled.
            for (event in viewModel3.effects) DispatchLambda(this@OfflineFragment, 8)(event)
        }
    }

    private fun download() {
        // The start-timing action is always sent before the list action.
        viewModel3.handleAction(OfflineAction.OfflineStartTimingAction)
        viewModel3.handleAction(OfflineAction.OfflineListAction)
    }

    /** The list is read again each time the page shows: a news may have been read or removed meanwhile. */
    override fun onVisibilityChanged(visible: Boolean) {
        // The refresh is triggered only when the page becomes visible, not when it is hidden.
        if (visible) viewModel3.handleAction(OfflineAction.OfflineRefreshAction)
    }

    /** Opens a kept news, read from the database. */
    fun onNewsClick(newsId: String) {
        startActivity(Intent(requireContext(), OfflineNewsDetailActivity::class.java).putExtra("extra_news_id", newsId))
    }

    override fun invalidate() = withState(viewModel3) { state ->
        binding.switchLayout.switchView.isChecked = state.isWifiAutoDownload
        binding.tvWifiTip.isVisible = !state.isWifiAutoDownload
        // The progress text shows only once at least one news is saved. For example, a count of 3
        // shows the progress string filled with 3.
        binding.progressTv.isVisible = state.downloadSuccessCount > 0
        binding.progressTv.text = getString(R.string.offline_progress, state.downloadSuccessCount)
        val items = mutableListOf<Any>()
        // Each category adds a title, its news, then a more row with its count. For example, {"":
        // [a, b], "Sport": [c]} gives Title(""), a, b, More("", 2), Title("Sport"), c,
        // More("Sport", 1).
        for ((title, list) in state.offlineNewsMap) {
            items.add(OfflineTitleItem(title))
            list.forEach { items.add(OfflineEntityItem(it, title)) }
            items.add(OfflineMoreItem(title, list.size))
        }
        adapter.items = items
        adapter.notifyDataSetChanged()
        // With no rows, the empty text shows and the edit button is disabled and dimmed to 0.6
        // alpha.
        binding.emptyTv.isVisible = items.isEmpty()
        binding.btnEdit.isEnabled = items.isNotEmpty()
        binding.btnEdit.alpha = if (items.isEmpty()) 0.6f else 1f
    }
}
