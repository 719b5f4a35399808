package com.quadevik.livenews.feed.search

import action.SearchAction
import app.book.chapter.ActionCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.feed.export.data.DiscoverTopic
import com.quadevik.livenews.payment.payout.PayoutUiAction
import discover.DiscoverTopicAdapter
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.databinding.FragmentSearchBinding

/**
 * The search page ("/news/search"): the search box with a hint from the trending news, the kept
 * history (each deletable), the hot words and the trending news; a search opens the results.
 */
class SearchFragment : BaseFragment<FragmentSearchBinding>() {

    val viewModel: SearchViewModel by fragmentViewModel()

    /** Where the search was opened from, sent with each search. */
    val searchSource: String get() = arguments?.getString("extra_from") ?: "home"

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSearchBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.backTv.setOnClickListener { requireActivity().finish() }
        binding.searchTv.setOnClickListener { search(binding.searchEdit.text.toString()) }
        binding.searchEdit.setOnEditorActionListener { view, actionId, _ ->
            actionId == EditorInfo.IME_ACTION_SEARCH && search(view.text.toString())
        }
    }

    override fun loadData(force: Boolean) {
        viewModel.handleAction(SearchAction.LoadHistory)
        viewModel.handleAction(SearchAction.LoadTopics)
        viewModel.handleAction(SearchAction.LoadTrending)
    }

    /** Searches the typed text, or the hint when nothing is typed; an empty query searches nothing. */
    private fun search(text: String): Boolean {
        val keyword = text.trim().ifEmpty { binding.searchEdit.hint?.toString().orEmpty() }
        if (keyword.isEmpty()) return false
        ActionCallback(this, 6).invoke(keyword)
        return true
    }

    override fun invalidate() = withState(viewModel) { state ->
        if (view == null) return@withState
        binding.searchEdit.hint = state.searchHint
        fill(binding.historyLayout, state.searchHistory.map { it.content }) { word ->
            viewModel.handleAction(SearchAction.DeleteHistory(word))
        }
        fill(binding.hotWordsLayout, state.discoverTopics.map { it.topic }, { topic ->
            PayoutUiAction(5, topicAdapter, DiscoverTopic(topic)).invoke(null)
        })
        fill(binding.trendingLayout, state.trendingNews.map { it.title })
    }

    /** The hot words' taps: each searches its topic. */
    private val topicAdapter = DiscoverTopicAdapter { search(it) }

    /** One row per word; a tap searches it ([onClick]), a long tap runs [onLongClick] when given. */
    private fun fill(layout: LinearLayout, words: List<String>, onClick: (String) -> Unit = { search(it) }, onLongClick: ((String) -> Unit)? = null) {
        layout.removeAllViews()
        for (word in words) {
            layout.addView(TextView(requireContext()).apply {
                text = word
                setPadding(0, 12, 0, 12)
                setOnClickListener { onClick(word) }
                if (onLongClick != null) setOnLongClickListener { onLongClick(word); true }
            })
        }
    }
}
