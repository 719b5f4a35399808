package com.quadevik.livenews.feed.search.list.articles

import android.os.Bundle
import androidx.fragment.app.e0_2
import app.search.SearchAction

class ArticlesFragmentResultListener(private val fragment: ArticlesFragment) : e0_2 {
    override fun f(bundle: Bundle, requestKey: String) {
        when (requestKey) {
            "key_tab_news_click" -> {
                val position = bundle.getInt("position")
                val search = bundle.getString("search")
                // Acts only on position 0 with a non-empty query; a missing position reads as 0,
                // and other keys are ignored.
                if (position == 0 && !search.isNullOrEmpty()) fragment.viewModel
                    .handleAction(SearchAction.Query(search))
            }
            else -> Unit
        }
    }
}
