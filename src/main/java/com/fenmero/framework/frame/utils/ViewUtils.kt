package com.fenmero.framework.frame.utils

import android.os.SystemClock
import android.view.View

/** Click helpers that ignore a second click on the same view within [CLICK_INTERVAL] ms. */
object ViewUtils {
    const val CLICK_INTERVAL = 500L

    /** Runs [action] with the clicked view, at most once per [CLICK_INTERVAL] for that view. */
    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Any?) {
        var lastClick = 0L
        view.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            if (lastClick == 0L || now - lastClick >= CLICK_INTERVAL) {
                lastClick = now
                action(v)
            }
        }
    }
}

/** Same as [ViewUtils.setOnClick]. */
fun View.setOnClick(action: (View) -> Any?) = ViewUtils.setOnClick(this, action)
