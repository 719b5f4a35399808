package com.quadevik.livenews.video.category

import app.news.video.VideoRequest
import com.quadevik.livenews.base.network.cache.config.VideoAndNorroLorConfig
import com.fenmero.framework.frame.mvi.MviViewModel

/**
 * When a page fails to load: the first page falls back to the category's cached page (when there
 * is one); otherwise the state keeps its rows and is marked loaded with an error.
 */
class FeedLoadFallback(
    private val interval: VideoAndNorroLorConfig.VideoListCacheConfig,
    private val parent: Throwable?,
    private val viewModel: VideoViewModel,
    private val filter: String,
    private val page: Int,
    private val forceRefresh: Boolean,
    private val start: Long,
    private val limit: Int,
    private val firstRealItemPos: Int,
    private val stateNow: VideoCategoryState,
    private val stateSet: MviViewModel<VideoCategoryState, *, *>,
    private val bizName: String,
    private val params: VideoRequest,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val cached = if (page == 1) interval.cachedData().second else null
        if (cached != null && cached.videos.isNotEmpty()) {
            val localList = ArrayList<diff.ItemDiffable>(cached.videos.take(limit))
            stateSet.setState(FeedStateUpdater(cached, localList, page, forceRefresh))
        } else {
            stateSet.reduce { copy(isLoaded = true, isRefresh = forceRefresh, isError = true) }
        }
    }
}
