package com.quadevik.livenews.base.ui.interact

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A more menu shown over a page; the merged dispatcher's kind 1 (`DispatchLambda`) closes it, a tap on
 * its "more" opens it (`ActionHandler` kind 3). Written from its callers, with only the members they call.
 */
class MoreMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** Hides the menu. */
    fun close() {
        visibility = View.GONE
    }

    companion object {
        /** Shows [view]'s menu. */
        fun handleMoreClick(view: MoreMenuView) {
            view.visibility = View.VISIBLE
        }
    }
}
