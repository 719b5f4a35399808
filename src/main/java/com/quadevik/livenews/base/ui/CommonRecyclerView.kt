package com.quadevik.livenews.base.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * A list with pull-to-refresh and load-more: a RecyclerView in a SmartRefreshLayout. The owner
 * hands in its refresh and load-more actions and reports each load's end through [updateFooter].
 */
class CommonRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    val recyclerView = RecyclerView(context)

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shares [pool] with an outer list; null keeps the list's own pool. */
    fun setOuterRecycledViewPool(pool: RecyclerView.RecycledViewPool?) {
        if (pool != null) recyclerView.setRecycledViewPool(pool)
    }

    fun setOnRefresh(action: () -> Unit) {
        setOnRefreshListener { action() }
    }

    fun setOnLoadMore(action: () -> Unit) {
        setOnLoadMoreListener { action() }
    }

    /** The list holds data ([filled]): only then may it load more; an empty list only refreshes. */
    fun setHasFillData(filled: Boolean) {
        setEnableLoadMore(filled)
    }

    /** A load ended ([error]: it failed) with [itemCount] rows shown: the refresh and load-more indicators stop. */
    fun updateFooter(error: Boolean, itemCount: Int) {
        finishRefresh()
        finishLoadMore()
    }
}
