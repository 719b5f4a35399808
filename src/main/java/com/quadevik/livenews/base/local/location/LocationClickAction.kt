package com.quadevik.livenews.base.local.location

import android.view.View
import app.dispatch.RouteNavigator

/** Kind 2: the article screen's reward entry opens the tips on earning coins. */
class LocationClickAction(private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            2 -> RouteNavigator.navigate("/task/earnCoinTips")
        }
    }
}
