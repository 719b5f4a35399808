/*
 * Lists the saved news from the local database, page by page through FavoritesViewModel, with
 * FavoritesNewsDelegate drawing each row. initViews registers the delegate, ties pull-down to page
 * 1 and pull-up to the next page, then loads page 1. invalidate redraws from each new state, and
 * remove, called from a row, deletes in the database before reloading.
 */
package com.quadevik.livenews.feed.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.AdapterUpdater
import adapter.register
import app.db.LanguageDatabase
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.feed.databinding.FragmentFavoritesListBinding
import com.quadevik.livenews.feed.export.data.DiffableItem
import com.quadevik.livenews.feed.export.data.News
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import feed.ads.FeedItemDiffCallback
import kotlinx.coroutines.launch

/**
 * The saved articles, newest first from the local database: a row opens the article, its close
 * button takes it out of the favourites; a pull down reloads, a pull up appends the next page.
 */
class FavoritesListFragment : BaseFragment<FragmentFavoritesListBinding>() {
    val viewModel: FavoritesViewModel by fragmentViewModel()

    /**
     * Diffs with FeedItemDiffCallback, so a reload only updates the rows that changed.
     */
    private val adapter = AdapterUpdater<DiffableItem>(FeedItemDiffCallback())

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentFavoritesListBinding.inflate(inflater, container, false)

    override fun initViews() {
        adapter.register(News::class.java, FavoritesNewsDelegate(this))
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // A refresh always starts over at page 1.
            override fun onRefresh(refreshLayout: RefreshLayout) = viewModel.loadNews(1)

            // Reads the page last loaded: with page 2 shown, a pull up asks for page 3.
            override fun onLoadMore(refreshLayout: RefreshLayout) =
                withState(viewModel) { viewModel.loadNews(it.page + 1) }
        })
        viewModel.loadNews(1)
    }

    /** Takes [news] out of the favourites in the database, then reloads the list. */
    fun remove(news: News) {
        // The reload waits for the delete, so the new page no longer holds the removed news.
        viewModel.launch {
            LanguageDatabase.newsCollectDao().removeCollect(news.newsId)
            viewModel.loadNews(1)
        }
    }

    override fun invalidate() = withState(viewModel) { state ->
        adapter.submitList(state.news)
        // The refresh and load-more indicators stop only once no request is running.
        if (!state.isRequest) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        binding.refreshLayout.setEnableLoadMore(state.hasMore)
        // The empty view shows only after a finished load that returned nothing, not during the
        // first request.
        binding.emptyErrorView.isVisible = !state.isRequest && state.news.isEmpty()
    }
}
