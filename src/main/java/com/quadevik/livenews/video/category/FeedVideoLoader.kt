/*
 * Starts one feed request for a category. It may first ask the view model for more native ads. It
 * then builds a VideoRequest from the filter and the stored country, language and location. It
 * runs FeedLoadBlock on the IO dispatcher, with FeedLoadFallback as its error handler. Both
 * handlers receive the same request, page, start time and ad offset, along with the state snapshot
 * given to invoke.
 */
package com.quadevik.livenews.video.category

import prefs.AdPrefs
import com.quadevik.livenews.base.launchCatchInScope
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.local.LocationStorage
import com.quadevik.livenews.base.network.cache.config.VideoAndNorroLorConfig
import kotlinx.coroutines.Dispatchers
import app.news.video.ForYouLabel
import app.news.video.VideoRequest

class FeedVideoLoader(
    private val category: String,
    private val viewModel: VideoViewModel,
    private val filter: String,
    private val cacheConfig: VideoAndNorroLorConfig.VideoListCacheConfig,
    private val page: Int,
    private val forceRefresh: Boolean
) : (VideoCategoryState) -> Unit {
    override fun invoke(state: VideoCategoryState) {
        // The number of ads already in state gives the offset of the first feed item, and the ad
        // preload starts one past it.
        val startId = state.nativeAds.size
        val limit = 20
        // An empty category skips the ad preload.
        if (category != "" && AdPrefs.isAdEnabled("video_list_more")) {
            viewModel.loadNativeAds(startId + 1, false)
        }
        val cityName = LocationStorage.currentCity?.cityName ?: ""
        // The For You filter is sent as an empty category, and any other filter is sent as itself.
        val action = VideoRequest(
            recId = category,
            category = if (filter == ForYouLabel.forYouTitle) "" else filter,
            country = AppLocalConfigManager.currentCountryLang.country,
            count = limit,
            lang = AppLocalConfigManager.currentCountryLang.lang,
            state = LocationStorage.getCityStateName(),
            city = cityName
        )
        // Taken once so the success and error paths measure from the same moment.
        val start = System.currentTimeMillis()
        launchCatchInScope(
            Dispatchers.IO,
            false,
            block = FeedLoadBlock(
                interval = cacheConfig,
                viewModel = viewModel,
                filter = filter,
                `data` = action,
                bizName = filter,
                page = page,
                forceRefresh = forceRefresh,
                start = start,
                firstRealItemPos = startId,
                stateNow = state
            ),
            error = FeedLoadFallback(
                interval = cacheConfig,
                parent = null,
                viewModel = viewModel,
                filter = filter,
                page = page,
                forceRefresh = forceRefresh,
                start = start,
                limit = limit,
                firstRealItemPos = startId,
                stateNow = state,
                stateSet = viewModel,
                bizName = filter,
                params = action
            )
        )
    }

}
