package com.quadevik.livenews.feed.delegate

import android.view.View
import com.quadevik.livenews.base.local.LocationStorage
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.user.message.MessageViewState
import app.dispatch.RouteNavigator
import com.alibaba.android.arouter.launcher.ARouter as ArouterService

/**
 * kind picks the behaviour and the type p1 must have; a p1 of another type throws
 * ClassCastException.
 * Built without kind 1 (the city list's CityState has no edit flags).
 */
class UiActionHandler(val kind: Int) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? = when (kind) {
        0 -> {
            val view = p1 as View
            // With no stored city, city choice opens first with the weather route as extra_to;
            // otherwise weather opens directly.
            if (LocationStorage.currentCity == null) {
                ArouterService.getInstance()
                        .build("/main/choose_city")
                        .withString("extra_to", "/discover/weather")
                        .navigation()
            } else {
                RouteNavigator.navigate("/discover/weather")
            }
            Unit
        }
        2 -> {
            val state = p1 as MessageViewState
            state.copy(editNumMax = true)
        }
        else -> {
            // Any kind other than 0 to 2 only checks that p1 is a NewsTag and returns Unit.
            p1 as NewsTag
            Unit
        }
    }
}
