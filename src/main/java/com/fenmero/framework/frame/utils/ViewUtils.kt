package com.fenmero.framework.frame.utils

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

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

    /** [setOnClick] for a view whose clicks count only while [owner] is not destroyed. */
    @JvmStatic
    fun setOnClickWithOwner(view: View, owner: LifecycleOwner, action: (View) -> Any?) = setOnClick(view) {
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) action(it)
    }
}

/** Same as [ViewUtils.setOnClick]. */
fun View.setOnClick(action: (View) -> Any?) = ViewUtils.setOnClick(this, action)
