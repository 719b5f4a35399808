/*
 * Starts loading one page of city news for the home feed from a HomeFeedViewState snapshot. It may
 * first ask the view model for more ads, then builds a CityRequest from the stored location and
 * the country and language settings. Finally it launches a network handler and a cache request
 * together on the IO dispatcher, both given the same start time and the state's current ad count.
 */
package com.quadevik.livenews.feed.category

import prefs.AdPrefs
import com.quadevik.livenews.base.launchCatchInScope
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.local.LocationStorage
import com.quadevik.livenews.base.network.cache.config.NewsListCacheConfig
import app.feed.CityRequest

class FeedNewsListLambda(
    val categoryId: String,
    val viewModel: HomeFeedViewModel,
    val page: Int,
    val pageSize: Int,
    val cacheConfig: NewsListCacheConfig,
    val refresh: Boolean
) : Function1<HomeFeedViewState, Unit> {

    override fun invoke(state: HomeFeedViewState) {
        val adCount = state.nativeAds.size
        // The extra ad load runs only when categoryId is not empty and the news_list_more feature
        // is on. It asks for one more ad than the state already holds, so 3 held ads leads to a
        // request for 4.
        if (categoryId != "" && AdPrefs.prefs.isFeatureEnabled("news_list_more")) {
            viewModel.loadMore(adCount + 1, "", "", false)
        }
        // Only the CityRequest gets the clamped page, where -1 becomes 0. The handler and the
        // cache request get page exactly as it was passed.
        val clampedPage = if (page < 0) 0 else page
        val city = LocationStorage.currentCity
        // With no current city, the name is sent as an empty string.
        val cityName = city?.cityName ?: ""
        val cityState = LocationStorage.getCityStateName()
        val country = AppLocalConfigManager.currentCountryLang.country
        val lang = AppLocalConfigManager.currentCountryLang.lang
        val requestPage = CityRequest(
            page = clampedPage,
            name = cityName,
            country = country,
            lang = lang,
            cityId = categoryId,
            cityState = cityState,
            size = pageSize,
            img = 20,
            pageStyle = 64
        )
        val utcNow = System.currentTimeMillis()

        launchCatchInScope(
            kotlinx.coroutines.Dispatchers.IO,
            false,
            FeedNewsListRequestHandler(
                cacheConfig = cacheConfig,
                viewModel = viewModel,
                page = page,
                request = requestPage,
                sourcePage = page,
                pageSize = pageSize,
                isRefresh = refresh,
                startTimeMs = utcNow,
                state = state,
                adCount = adCount
            ),
            feedNewsListCacheRequest(
                cacheConfig = cacheConfig,
                kind = null,
                viewModel = viewModel,
                page = page,
                sortedIndex = pageSize,
                refresh = refresh,
                now = utcNow,
                batch = 20,
                state = state,
                adCount = adCount,
                viewModel2 = viewModel,
                page2 = page,
                sortedArray = requestPage
            )
        )
    }
}
