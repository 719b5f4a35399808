/*
 * Base scroll listener that turns RecyclerView callbacks into hooks for subclasses. The hooks
 * cover scroll start and stop, per-scroll deltas, the first fully visible item, a load-more
 * request near the end, and the positions whose views are on screen. onScrollStateChanged keeps
 * the scrolling flag and reports visible items when scrolling goes idle. onScrolled drives
 * tracking and the load-more check, and reports visible items once per run of zero-delta calls.
 * Both callbacks throw IllegalArgumentException unless the layout manager is a
 * LinearLayoutManager.
 */
package app.scroll

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener : RecyclerView.OnScrollListener() {
    private var scrolling: Boolean = false
    /**
     * Lets onLoadMore fire once each time the end comes within the threshold; it is cleared only
     * when the end moves back out.
     */
    private var loadingMore: Boolean = false
    /**
     * With a threshold of 3 and 20 items, a last fully visible position of 17 gives 20 - 17 = 3,
     * which triggers load more. When no item is fully visible, the position is -1, so the gap
     * becomes itemCount + 1.
     */
    protected var loadMoreThreshold: Int = 0
    /**
     * Makes repeated zero-delta onScrolled calls report the visible items only once; any real
     * movement clears it.
     */
    private var visibleReported: Boolean = false

    /** Enables first completely visible item tracking and load more while scrolling. */
    @Volatile
    var trackingEnabled: Boolean = true

    protected open fun onFirstCompletelyVisible(position: Int) {}

    protected open fun onScrollDelta(recyclerView: RecyclerView, dx: Int, dy: Int) {}

    protected open fun onVisibleItemsReported(visibleItemPositions: ArrayList<Int>) {}

    protected open fun onVisibleRangeChanged(
        firstVisibleItemPosition: Int,
        lastVisibleItemPosition: Int,
    ) {}

    /**
     * currentPage receives the adapter's item count (0 when there is no adapter), not a page
     * number.
     */
    protected open fun onLoadMore(currentPage: Int, lastVisibleItemPosition: Int) {}

    protected open fun onScrollStateDispatched(recyclerView: RecyclerView, newState: Int) {}

    protected open fun onScrollStopped() {}

    protected open fun onScrollStarted() {}

    public override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val layoutManager = recyclerView.layoutManager
        require(layoutManager is LinearLayoutManager) {
            "Expected recyclerview to have linear layout manager"
        }
        // Going idle clears the flag, so the next non-idle state counts as a new start. A drag
        // followed by settling calls onScrollStarted only once.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrolling = false
            onScrollStopped()
            reportVisibleItems(layoutManager)
        } else {
            if (!scrolling) {
                scrolling = true
                onScrollStarted()
            }
        }
        // Runs last, after the start or stop hooks and any visible report, for every state
        // including idle.
        onScrollStateDispatched(recyclerView, newState)
    }

    public override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Deltas reach subclasses even while tracking is off.
        onScrollDelta(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager
        require(layoutManager is LinearLayoutManager) {
            "Expected recyclerview to have linear layout manager"
        }
        if (trackingEnabled) {
            onFirstCompletelyVisible(layoutManager.findFirstCompletelyVisibleItemPosition())
            val visibleItemCount = layoutManager.childCount
            val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
            val currentPage: Int = recyclerView.adapter?.itemCount ?: 0
            if (currentPage - lastVisibleItem <= loadMoreThreshold) {
                if (!loadingMore) {
                    loadingMore = true
                    onLoadMore(currentPage, lastVisibleItem)
                }
            } else {
                loadingMore = false
            }
        }
        // RecyclerView calls onScrolled with 0,0 when the visible range changes after a layout
        // pass without scrolling, for example when data first appears.
        if (dx == 0 && dy == 0) {
            if (!visibleReported) {
                visibleReported = true
                reportVisibleItems(layoutManager)
            }
        } else {
            visibleReported = false
        }
    }

    private fun reportVisibleItems(layoutManager: LinearLayoutManager) {
        with(layoutManager) {
            val firstVisibleItemPosition = findFirstVisibleItemPosition()
            val lastVisibleItemPosition = findLastVisibleItemPosition()
            val itemPositions = ArrayList<Int>()
            // With nothing laid out, both ends are -1; the single pass finds no view and reports
            // an empty list.
            for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
                val view = findViewByPosition(position)
                val rect = Rect()
                // A view counts when any part of it is visible on screen, so partly clipped items
                // are included.
                if (view?.getGlobalVisibleRect(rect) == true) {
                    itemPositions.add(position)
                }
            }
            // The list of on-screen positions is reported first, then the full first-to-last
            // range.
            onVisibleItemsReported(itemPositions)
            onVisibleRangeChanged(firstVisibleItemPosition, lastVisibleItemPosition)
        }
    }
}
