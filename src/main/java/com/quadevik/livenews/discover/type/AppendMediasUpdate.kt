/*
 * Reducer for a loaded media page: replaces both the media list and the current list and clears
 * the request and error flags.
 */
package com.quadevik.livenews.discover.type

import com.quadevik.livenews.feed.export.data.NewsTag

class AppendMediasUpdate(
    val page: Int,
    val items: ArrayList<NewsTag>,
    val hasMore: Boolean
) : Function1<DiscoverTypeState, DiscoverTypeState> {
    override fun invoke(state: DiscoverTypeState) = state.copy(
        currentList = items,
        currentHasMore = hasMore,
        isRequesting = false,
        isError = false,
        mediasError = false,
        medias = items,
        mediasPage = page + 1,
        mediasHasMore = hasMore
    )
}
