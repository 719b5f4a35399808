package com.quadevik.livenews.base.ui.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.scroll.EndlessScrollListener

/** The RecyclerView that the feed's nested lists (top stories, trending, video search) use. */
class FeedbackRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {
    /** Back to the top, before a new search fills the list. */
    fun reset() = scrollToPosition(0)

    /** The list's one scroll listener of its row; setting another takes the one before off. */
    var endlessScrollListener: EndlessScrollListener? = null
        set(value) {
            field?.let { removeOnScrollListener(it) }
            field = value
            value?.let { addOnScrollListener(it) }
        }
}
