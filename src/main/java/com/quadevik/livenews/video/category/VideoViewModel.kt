package com.quadevik.livenews.video.category

import app.feed.ui.VideoLoadAction
import app.network.Result2
import app.news.video.VideoApi
import app.news.video.VideoCategoryRequest
import com.airbnb.mvrx.withState
import com.fenmero.ads.admob.NativeAdManager
import com.fenmero.framework.frame.mvi.MviViewModel
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.base.launchInViewModel
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.base.network.cache.config.VideoAndNorroLorConfig
import http.HttpServiceDelegate

/**
 * The Video tab's view model: the tab list loads its categories, each category page its videos
 * (page by page, through [FeedVideoLoader]) and the native ads placed among them.
 */
class VideoViewModel(initialState: VideoCategoryState) :
    MviViewModel<VideoCategoryState, VideoCategoryAction, BaseEffect>(initialState) {

    val videoApi by HttpServiceDelegate(VideoApi::class.java)

    /** False once an ad request came back with fewer ads than asked for. */
    var hasMoreAds = true

    private var adLoading = false

    /** One ad request: [count] ads wanted in all, [reset] to drop the ads held. */
    class LoadState(val count: Int, val reset: Boolean)

    fun dispatch(action: VideoCategoryAction) {
        when (action) {
            is VideoCategoryAction.GetVideoCategory -> loadCategories(AppLocalConfigManager.currentCountryLang)
            is VideoCategoryAction.GetVideoCategoryByRegion -> loadCategories(action.item)
            is VideoCategoryAction.GetFeedVideoList -> withState(this) { state ->
                val config = VideoAndNorroLorConfig.VideoListCacheConfig(action.category, 0, true)
                FeedVideoLoader(action.nextId, this, action.category, config, action.page, action.manual).invoke(state)
            }
            is VideoCategoryAction.GetNativeAds -> loadNativeAds(action.size, action.refresh)
            else -> Unit
        }
    }

    /** A reducer sent to the list's state (DispatchLambda kind 18 hands on the rows merged with the caches). */
    fun dispatch(reducer: Function<Any?>) = setState(reducer)

    private fun loadCategories(countryLang: CountryLangEntity) = launchInViewModel {
        val result = videoApi().videoCategory(VideoCategoryRequest(countryLang.country, countryLang.lang))
        val categories = (result as? Result2.Success)?.value?.data?.category ?: return@launchInViewModel
        reduce { copy(categories = categories) }
    }

    /**
     * Asks for as many native ads as are missing to hold [count] (all [count] with [reset]). No-fill
     * leaves the slots empty: the ads held stay as they are and [hasMoreAds] turns false.
     */
    fun loadNativeAds(count: Int, reset: Boolean) = withState(this) { state ->
        if (adLoading) return@withState
        adLoading = true
        VideoLoadAction(1, LoadState(count, reset), this).invoke(state)
    }

    fun finishAdLoad() {
        adLoading = false
    }

}
