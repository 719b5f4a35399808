/*
 * Forwards the search text from a news-tab fragment result into the articles view model.
 */
package com.quadevik.livenews.feed.search.list.articles

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.search.SearchAction

class ArticlesFragmentResultListener(private val fragment: ArticlesFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (requestKey) {
            "key_tab_news_click" -> {
                val position = bundle.getInt("position")
                val search = bundle.getString("search")
                // Only position 0 with non-empty text binds the search, so position 1 or a null
                // search is dropped. Binding only stores the text and starts no request.
                if (position == 0 && !search.isNullOrEmpty()) fragment.viewModel
                    .handleAction(SearchAction.BindSearch(search))
            }
            else -> Unit
        }
    }
}
