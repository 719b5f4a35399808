package com.quadevik.livenews.feed.delegate

import android.view.View
import com.quadevik.livenews.base.local.LocationStorage
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.main.city.CityState
import com.quadevik.livenews.user.message.MessageViewState
import app.dispatch.RouteNavigator
import router.ArouterService

/**
 * kind picks the behaviour and the type p1 must have; a p1 of another type throws
 * ClassCastException.
 */
class UiActionHandler(val kind: Int) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? = when (kind) {
        0 -> {
            val view = p1 as View
            // With no stored city, city choice opens first with the weather route as extra_to;
            // otherwise weather opens directly.
            if (LocationStorage.instance.currentCity2 == null) {
                ArouterService.get()
                        .build("/main/choose_city")
                        .withString("extra_to", "/discover/weather")
                        .navigation()
            } else {
                RouteNavigator.navigate("/discover/weather")
            }
            Unit
        }
        1 -> {
            val state = p1 as CityState
            // Returns a new CityState; the state passed in is not changed.
            state.copy(editNumMax = true, editMode = false)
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
