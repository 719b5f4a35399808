package com.quadevik.livenews.video.category

import app.network.Result2
import app.news.video.ForYouLabel
import app.news.video.VideoRequest
import com.quadevik.livenews.base.network.cache.config.VideoAndNorroLorConfig
import diff.ItemDiffable
import kotlinx.coroutines.CoroutineScope

/**
 * Loads one page of a category's videos (v1/video/foryou for the for-you tab, else v1/video/list)
 * and puts it into the state: page 1 replaces the list and is cached by [interval], later pages
 * are appended. A failed request throws, so the launch hands over to [FeedLoadFallback].
 */
class FeedLoadBlock(
    private val interval: VideoAndNorroLorConfig.VideoListCacheConfig,
    private val viewModel: VideoViewModel,
    private val filter: String,
    private val `data`: VideoRequest,
    private val bizName: String,
    private val page: Int,
    private val forceRefresh: Boolean,
    private val start: Long,
    private val firstRealItemPos: Int,
    private val stateNow: VideoCategoryState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = data.copy(page = page)
        val result = if (filter == ForYouLabel.forYouTitle) {
            viewModel.videoApi().forYouVideos(request)
        } else {
            viewModel.videoApi().listVideos(request)
        }
        val source = when (result) {
            is Result2.Success -> result.value.data ?: throw IllegalStateException("$bizName: no page")
            is Result2.Failure -> throw IllegalStateException("$bizName: ${result.error}")
        }
        if (page == 1) interval.writeCache(source)
        val localList = ArrayList<ItemDiffable>()
        if (page > 1) localList.addAll(stateNow.videoList)
        source.videos.mapTo(localList) { it.copy(recId = source.recId) }
        NativeAdInjector(firstRealItemPos, localList).invoke(stateNow)
        viewModel.setState(FeedStateUpdater(source, localList, page, forceRefresh))
    }
}
