/*
 * Function1 of seven callbacks chosen by kind: four state reducers for different screens, two
 * click handlers that navigate, and a video category error reducer in the else branch. State
 * branches return the copied state and click branches return Unit.
 */
package com.quadevik.livenews.discover.main

import android.view.View
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.feed.category.HomeFeedViewState
import com.quadevik.livenews.main.city.CityState
import com.quadevik.livenews.story.book.HomeState
import com.quadevik.livenews.task.export.stat.TaskStatEvent
import com.quadevik.livenews.video.category.VideoCategoryState
import app.dispatch.RouteNavigator
import com.alibaba.android.arouter.launcher.ARouter as ArouterService

class DiscoverStateReducer(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(o1: Any?): Any? {
        return when (kind) {
            0 -> {
                val h = o1 as DiscoverState
                h.copy(nativeAds = emptyList())
            }
            1 -> {
                o1 as HomeFeedViewState
                o1.copy(nativeAds = emptyList())
            }
            2 -> {
                o1 as CityState
                o1.copy(isSearching = false, isLoading = false)
            }
            3 -> {
                o1 as HomeState
                // The error is cleared and refreshing is switched on in the same copy.
                o1.copy(isError = false, isRefreshing = true)
            }
            4 -> {
                o1 as View
                RouteNavigator.navigate("/reward/new")
                Unit
            }
            5 -> {
                o1 as View
                // Opens the wallet route, then sends a withdrawal click event with source 1.
                ArouterService.getInstance()
                ArouterService.getInstance().build("/payment/wallet").navigation()
                val event = TaskStatEvent(CommonEventValue.Action.CLICK)
                event.btn.set(TaskStatEvent.Btn.WITHDRAWAL)
                event.source.set(1)
                event.send()
                Unit
            }
            else -> {
                o1 as VideoCategoryState
                // Every kind above 5 marks the video categories as errored and not paging further,
                // while keeping the categories already loaded.
                o1.copy(isError = true, hasMore = false, isRequesting = false, categories = o1.categories)
            }
        }
    }
}
