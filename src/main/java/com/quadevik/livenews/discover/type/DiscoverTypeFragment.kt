/*
 * Sends each gesture of the tags-by-type page to DiscoverTypeViewModel as a DiscoverTypeAction and
 * redraws the page from its state in invalidate. loadData asks for the start type, pull-down and
 * retry ask for the first page again, pull-up asks for the next one, and menu taps switch the
 * type.
 */
package com.quadevik.livenews.discover.type

import adapter.register
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.discover.TagAdapter
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.drakeet.multitype.MultiTypeAdapter
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.feed.export.data.NewsTagType
import re.FragmentDiscoverTypeBinding

/**
 * The tags of one type (medias, events, topics, persons, keywords), chosen in the menu, paged by
 * pulling up; each followable, each opening its page. A failed load shows a retry.
 */
class DiscoverTypeFragment : BaseFragment<FragmentDiscoverTypeBinding>() {

    val viewModel: DiscoverTypeViewModel by fragmentViewModel()

    val adapter = MultiTypeAdapter()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentDiscoverTypeBinding.inflate(inflater, container, false)

    override fun initViews() {
        // TagAdapter hands back a tag after its follow changed, and UpdateTag swaps it into every
        // list of the state, so all types show the new follow.
        adapter.register(NewsTag::class.java, TagAdapter(false) { _, tag -> viewModel.handleAction(DiscoverTypeAction.UpdateTag(tag)) })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.menu.onTagTypeSelected = { viewModel.handleAction(DiscoverTypeAction.SelectType(it)) }
        binding.refreshLayout.setOnRefreshListener { viewModel.handleAction(DiscoverTypeAction.DiscoverTypeSelected(true)) }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.handleAction(DiscoverTypeAction.DiscoverTypeSelected(false)) }
        binding.retry.setOnClickListener { viewModel.handleAction(DiscoverTypeAction.DiscoverTypeSelected(true)) }
    }

    override fun loadData(force: Boolean) {
        // A missing or non-numeric argument, such as "abc", falls back to the media type, while
        // "3" selects type 3.
        val type = arguments?.getString("key_extra_type")?.toIntOrNull() ?: NewsTagType.TagTypeMedia.tagType
        viewModel.handleAction(DiscoverTypeAction.SelectType(type))
    }

    override fun invalidate() = withState(viewModel) { state ->
        if (view == null) return@withState
        binding.menu.setChosen(state.currentType)
        adapter.items = state.currentList
        adapter.notifyDataSetChanged()
        binding.refreshLayout.setEnableLoadMore(state.currentHasMore)
        // The refresh and load-more spinners stop only once no request runs, so a state change
        // that arrives mid-load leaves them turning.
        if (!state.isRequesting) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore(true)
        }
        val empty = state.currentList.isEmpty()
        // Both views need an empty list: a failed next page (isError with rows shown) keeps its
        // rows and shows neither view, and the retry stays hidden while a request runs.
        binding.loading.visibility = if (state.isRequesting && empty) View.VISIBLE else View.GONE
        binding.retry.visibility = if (!state.isRequesting && state.isError && empty) View.VISIBLE else View.GONE
    }
}
