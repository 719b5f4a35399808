/*
 * Shows the search results for one keyword, which it gets from the fragment args. At init the
 * keyword is bound to the fragment-scoped view model. Each state change redraws the list and the
 * refresh footer from that model. Pull gestures and taps in the news tab go to two listener
 * objects that get this fragment.
 */
package com.quadevik.livenews.feed.search.list.articles

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.AdapterUpdater
import adapter.register
import app.search.SearchAction
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.feed.databinding.FragmentSearchArticlesBinding
import com.quadevik.livenews.feed.export.data.DiffableItem
import com.quadevik.livenews.feed.export.data.News
import feed.ads.FeedItemDiffCallback

/**
 * Articles tab of the search results: the news that match the keyword, a pull down searches again
 * and a pull up appends the next page.
 */
class ArticlesFragment : BaseFragment<FragmentSearchArticlesBinding>() {
    private val search: String by args()

    val viewModel: SearchNewsListViewModel by fragmentViewModel()

    private val adapter = AdapterUpdater<DiffableItem>(FeedItemDiffCallback())

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSearchArticlesBinding.inflate(inflater, container, false)

    override fun initViews() {
        // The keyword is bound before anything else runs, so every later SearchAction.Search works
        // on it.
        viewModel.handleAction(SearchAction.BindSearch(search))
        binding.refreshLayout.setOnRefreshLoadMoreListener(ArticlesRefreshListener(this))
        // Only News items have a delegate, so the list can draw only news rows.
        adapter.register(News::class.java, NewsItemDelegate())
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        // The result listener is tied to this fragment's lifecycle, so it stops getting results
        // once the fragment is destroyed.
        parentFragmentManager.setFragmentResultListener("key_tab_news_click", this, ArticlesFragmentResultListener(this))
    }

    override fun invalidate() = withState(viewModel) { state ->
        adapter.submitList(state.news)
        // While a request is running, the spinners stay up; they stop only once isRequest is
        // false.
        if (!state.isRequest) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        // Load-more is turned off when the last page has no next page.
        binding.refreshLayout.setEnableLoadMore(state.isNext)
        // The error view shows only when nothing has loaded; an error on a later page leaves the
        // list on screen.
        binding.emptyErrorView.isVisible = state.showError && state.news.isEmpty()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // A search runs each time the tab becomes visible.
        if (visible) viewModel.handleAction(SearchAction.Search)
    }
}
