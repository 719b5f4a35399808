/*
 * Reducer that replaces the news list and sets the tag's status to 1 or 0. The tag comes from the
 * captured state, not oldState, and every other field keeps its oldState value.
 */
package com.quadevik.livenews.discover.detail

import com.quadevik.livenews.feed.export.data.News

class TagNewsListUpdater(
    private val state: TagDetailState,
    private val isFollowed: Boolean,
    private val newsList: List<News>
) : (TagDetailState) -> TagDetailState {
    override fun invoke(oldState: TagDetailState): TagDetailState {
        return oldState.copy(
            newsTag = state.newsTag?.copy(status = if (isFollowed) 1 else 0),
            newsList = newsList
        )
    }

}
