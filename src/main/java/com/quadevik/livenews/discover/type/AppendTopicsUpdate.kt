/*
 * Reducer for a loaded topics page: replaces both the topics list and the current list and clears
 * the request and error flags.
 */
package com.quadevik.livenews.discover.type

import com.quadevik.livenews.feed.export.data.NewsTag

class AppendTopicsUpdate(
    val page: Int,
    val items: ArrayList<NewsTag>,
    val hasMore: Boolean
) : Function1<DiscoverTypeState, DiscoverTypeState> {
    override fun invoke(state: DiscoverTypeState) = state.copy(
        currentList = items,
        currentHasMore = hasMore,
        isRequesting = false,
        isError = false,
        topicsError = false,
        topics = items,
        topicsPage = page + 1,
        topicsHasMore = hasMore
    )
}
