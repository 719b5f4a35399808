/*
 * Acts as a state reducer that writes one loaded page into VideoCategoryState: the given list,
 * page and refresh flag, the source's nextId and hasMore, and isLoaded set to true.
 */
package com.quadevik.livenews.video.category

import diff.ItemDiffable
import app.news.video.model.VideoListPage

class FeedStateUpdater(
    private val source: VideoListPage,
    private val localList: ArrayList<ItemDiffable>,
    private val page: Int,
    private val refresh: Boolean
) : (VideoCategoryState) -> VideoCategoryState {
    override fun invoke(state: VideoCategoryState) = state.copy(
        videoList = localList,
        page = page,
        nextId = source.nextId,
        hasMore = source.hasMore,
        isRefresh = refresh,
        isLoaded = true
    )
}
