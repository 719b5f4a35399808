/*
 * Runs as the withState callback for a news list load and launches TagNewsListBlock in the view
 * model's scope, passing it the refresh flag, the tag and the state snapshot.
 */
package com.quadevik.livenews.discover.detail

import com.quadevik.livenews.base.launchInViewModel
import com.quadevik.livenews.feed.export.data.NewsTag

class TagNewsListLoader(
    private val viewModel: TagDetailViewModel,
    private val isRefresh: Boolean,
    private val newsTag: NewsTag
) : (TagDetailState) -> Unit {

    override fun invoke(state: TagDetailState) {
        // The block gets the state that withState passed in, not a value read later.
        viewModel.launchInViewModel(
            block = TagNewsListBlock(
                isRefresh = isRefresh,
                state = state,
                newsTag = newsTag,
                viewModel = viewModel
            )
        )
    }
}
