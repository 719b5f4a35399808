package com.quadevik.livenews.feed.detail.comment

import com.fenmero.ads.admob.NativeAdManager
import com.quadevik.livenews.story.book.HomeState
import com.quadevik.livenews.story.book.HomeViewModel
import com.quadevik.livenews.feed.category.FeedLambda

/**
 * Native-ad loads by [kind], run with a screen's state. Kind 1: the books home's queued load
 * ([request], a HomeViewModel.AdRequest, for [target], the HomeViewModel): FeedLambda kind 3 adds the
 * ads to the state (a refresh has released the held ones), then starts the next queued load.
 */
class AdLoadReducer(private val kind: Int, private val request: Any?, private val target: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            1 -> {
                p1 as HomeState
                val adRequest = request as HomeViewModel.AdRequest
                val viewModel = target as HomeViewModel
                NativeAdManager.loadAds("home_list", "", "", adRequest.size, FeedLambda(3, adRequest, viewModel))
            }
        }
    }
}
