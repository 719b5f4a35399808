package com.quadevik.livenews.base.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A list with pull-to-refresh and load-more: a RecyclerView in a SwipeRefreshLayout. The owner
 * hands in its refresh and load-more actions and reports each load's end through [updateFooter];
 * load-more runs when the list is scrolled to its end while it is enabled and no load is running.
 */
class CommonRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    val recyclerView = RecyclerView(context)
    private var onLoadMore: (() -> Unit)? = null
    private var loadMoreEnabled = true
    private var loadingMore = false

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && loadMoreEnabled && !loadingMore && !isRefreshing && !recyclerView.canScrollVertically(1)) {
                    onLoadMore?.let { loadingMore = true; it() }
                }
            }
        })
    }

    /** Shares [pool] with an outer list; null keeps the list's own pool. */
    fun setOuterRecycledViewPool(pool: RecyclerView.RecycledViewPool?) {
        if (pool != null) recyclerView.setRecycledViewPool(pool)
    }

    fun setOnRefresh(action: () -> Unit) {
        setOnRefreshListener { action() }
    }

    fun setOnLoadMore(action: () -> Unit) {
        onLoadMore = action
    }

    fun setEnableLoadMore(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    /** A load ended ([error]: it failed) with [itemCount] rows shown: the refresh and load-more indicators stop. */
    fun updateFooter(error: Boolean, itemCount: Int) {
        isRefreshing = false
        loadingMore = false
    }
}
