/*
 * Turns each TagDetailAction into work. GetTagDetail stores the tag at once and then launches
 * GetTagDetailBlock. GetTagNewsList applies a reducer, then reads the current state and passes it
 * to TagNewsListLoader, which starts the list request. GetAds asks NativeAdManager for ads.
 * UpdateTagNewsList rewrites the follow status across the tag and its news list.
 */
package com.quadevik.livenews.discover.detail

import app.handlers.ActionHandler
import api.DiscoverHttpService
import http.HttpServiceDelegate as WebViewMessageBridge
import com.fenmero.ads.admob.NativeAdManager
import com.fenmero.framework.frame.mvi.MviViewModel
import com.fenmero.framework.frame.utils.SearchHistoryQuery
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.base.launchInViewModel

class TagDetailViewModel(
    initialState: TagDetailState,
) : MviViewModel<TagDetailState, TagDetailAction, BaseEffect>(
    initialState
) {
    companion object {
        /**
         * Number of native ads asked for in each GetAds request.
         */
        private const val NATIVE_AD_COUNT = 3
    }

    /**
     * The HTTP service is obtained through a property delegate keyed by the DiscoverHttpService
     * class.
     */
    private val discoverHttpService by http.HttpServiceDelegate(DiscoverHttpService::class.java)

    fun handleAction(action: TagDetailAction) {
        when (action) {
            is TagDetailAction.GetTagDetail -> {
                // The tag is in the state before the detail request starts.
                setState(TagDetailEffect(0, action.newsTag))
                launchInViewModel(
                    block = GetTagDetailBlock(this, action.newsTag)
                )
            }

            is TagDetailAction.GetTagNewsList -> {
                // setState comes before withState here, so the SearchHistoryQuery(1) reducer is
                // applied before the state is read for the list load.
                setState(SearchHistoryQuery(1))
                withState(
                    TagNewsListLoader(
                        this,
                        action.isRefresh,
                        action.newsTag
                    )
                )

            }

            is TagDetailAction.GetAds -> {
                // Results of the ad request go to ActionHandler, which is built with this view
                // model.
                NativeAdManager.loadAds(
                    "tag_detail",
                    "",
                    "",
                    NATIVE_AD_COUNT,
                    ActionHandler(this, 4)
                )
            }

            is TagDetailAction.UpdateTagNewsList -> {
                withState(NewsReadReducer(this, action.isFollow))
            }
        }
    }

}
