/*
 * Ten unrelated function bodies sit behind one (Any?) -> Any? type, and each instance runs the one
 * chosen by caseIndex. Some branches take a clicked View and navigate to a route, some load native
 * ads for a list held in a state, and some return a modified copy of a state. The cast in each
 * branch sets what the argument must be: an argument of another type throws ClassCastException.
 * Branches that act through side effects return Unit, and state branches return the new copy.
 */
package com.quadevik.livenews.base

import android.view.View
import com.fenmero.ads.admob.NativeAdManager
import com.quadevik.livenews.discover.detail.TagDetailState
import com.quadevik.livenews.feed.export.data.NewsTagType
import com.quadevik.livenews.feed.rank.TopStoriesItem
import com.quadevik.livenews.feed.search.SearchState
import com.quadevik.livenews.feed.search.ShareManager as SearchStateDelegates
import com.quadevik.livenews.payment.withdraw.WithdrawState
import com.quadevik.livenews.story.book.HomeState
import com.quadevik.livenews.video.category.VideoCategoryState
import app.dispatch.AdRevenueHandler
import app.dispatch.RouteNavigator

/**
 * Several small lambda bodies in one class; [caseIndex] selects which one runs.
 */
class EventDispatchLambda(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // Ignores the throwable, which lets this instance serve as a no-op error callback like
            // the error parameters of the launch helpers.
            0 -> {
                (p1 as Throwable)
                Unit
            }

            // Loads native ads for the tag detail state's nativeAds list under the "tag_detail"
            // placement key.
            1 -> {
                val it = (p1 as TagDetailState)
                NativeAdManager.loadAds("tag_detail", "", "", it.nativeAds)
                Unit
            }

            // Opens the discover type screen for media tags, passing the tag type as a string
            // under key_extra_type.
            2 -> {
                (p1 as View)
                AdRevenueHandler.buildPostcard("/discover/type")
                    .withString("key_extra_type", NewsTagType.TagTypeMedia.tagType.toString())
                    .navigation()
                Unit
            }

            3 -> {
                (p1 as View)
                RouteNavigator.navigate("/payment/wallet")
                Unit
            }

            4 -> {
                val it = (p1 as TopStoriesItem)
                NativeAdManager.loadAds("top_stories", "", "", it.news)
                Unit
            }

            5 -> {
                val state = (p1 as SearchState)
                // Takes trending news and discover topics from SearchStateDelegates. Either one
                // becomes an empty list when its holder is null.
                state.copy(
                    trendingNews = if (SearchStateDelegates.trendingNews == null) emptyList() else SearchStateDelegates.trendingNews!!.trendingNews,
                    discoverTopics = if (SearchStateDelegates.discoverTopics == null) emptyList() else SearchStateDelegates.discoverTopics!!.topics
                )
            }

            6 -> {
                val state = (p1 as WithdrawState)
                state.copy(isSubmitted = true)
            }

            7 -> {
                val state = (p1 as HomeState)
                state.copy(nativeAds = emptyList())
            }

            8 -> {
                val state = (p1 as VideoCategoryState)
                // Keeps the category as it is and sets both isFirst and isLast to true.
                state.copy(category = state.category, isFirst = true, isLast = true)
            }

            else -> {
                (p1 as View)
                // Any caseIndex outside 0 to 8, negatives included, reaches this branch and
                // expects a View.
                RouteNavigator.navigate("/news/search")
                Unit
            }
        }
    }
}
