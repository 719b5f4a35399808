/*
 * Stops a RecyclerView drag whose finger movement runs mostly across the list's single scroll
 * axis. It must be added to the same RecyclerView both as an item touch listener and as a scroll
 * listener. onInterceptTouchEvent never intercepts; it only records where the active pointer went
 * down and how far it has moved since. onScrollStateChanged then checks that movement once, when
 * the state goes from idle to dragging.
 */
package app.scroll

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class DirectionLockTouchListener : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    private var initialX = 0
    private var initialY = 0
    private var deltaX = 0
    private var deltaY = 0
    /**
     * Stays -1 until the first ACTION_DOWN sets a pointer.
     */
    private var activePointerId = -1

    override fun onInterceptTouchEvent(
        recyclerView: RecyclerView,
        event: MotionEvent
    ): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(0)
                // Adding 0.5 before truncating rounds non-negative coordinates to the nearest
                // pixel, so 10.6 becomes 11.
                initialX = (event.x + 0.5f).toInt()
                initialY = (event.y + 0.5f).toInt()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                val newIndex: Int = event.actionIndex
                // A newly pressed finger becomes the tracked pointer and restarts the measurement
                // from its own position.
                activePointerId = event.getPointerId(newIndex)
                initialX = (event.getX(newIndex) + 0.5f).toInt()
                initialY = (event.getY(newIndex) + 0.5f).toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val index = event.findPointerIndex(activePointerId)
                if (index < 0) {
                    return false
                }
                // Once a drag is under way, the deltas stop updating, so they still hold the
                // movement that started it.
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    return false
                }

                val x = (event.getX(index) + 0.5f).toInt()
                val y = (event.getY(index) + 0.5f).toInt()
                deltaX = x - initialX
                deltaY = y - initialY
            }
        }
        return false
    }

    override fun onTouchEvent(
        recyclerView: RecyclerView,
        event: MotionEvent
    ) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        val oldState = scrollState
        scrollState = newState
        // Only the idle-to-dragging transition is checked; settling, or a drag that begins from a
        // non-idle state, passes through.
        if (oldState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager != null) {
                val horizontal = layoutManager.canScrollHorizontally()
                val vertical = layoutManager.canScrollVertically()
                // A layout manager that scrolls both ways, or neither way, has no single axis to
                // enforce. On a horizontal list, deltaX 5 with deltaY 20 stops the scroll, while
                // deltaX 20 with deltaY 5 lets it run.
                if (horizontal != vertical) {
                    // Stop the scroll if the scroll direction doesn't match the layout manager's
                    // scroll direction
                    if (horizontal && abs(deltaY) > abs(deltaX) ||
                        vertical && abs(deltaX) > abs(deltaY)
                    ) {
                        recyclerView.stopScroll()
                        return
                    }
                }
            }
        }
    }
}
