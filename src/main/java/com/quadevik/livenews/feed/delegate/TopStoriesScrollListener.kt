package com.quadevik.livenews.feed.delegate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.NewsTopStoriesItemBinding
import prefs.KeyValueStore
import app.scroll.EndlessScrollListener
import viewholder.BindingViewHolder
import app.viewutils.hide

/**
 * Watches horizontal scrolling of the top-stories carousel. The first scroll step of more than 5
 * px toward the end stores the swipe-hint flag for this locale key and then stops and hides the
 * arrow.
 */
class TopStoriesScrollListener(
    private val holder: BindingViewHolder<NewsTopStoriesItemBinding>,
    private val localeKey: String
) : EndlessScrollListener() {
    override fun onScrollDelta(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Positive dx means content moved toward the end. Steps of 5 px or less, and any leftward
        // scrolling, leave the arrow alone.
        if (dx > 5) {
            holder.binding.apply {
                //只在滑动一次后消失
                if (leftArrow.visibility == View.VISIBLE) {
                    // The flag is written before the arrow is hidden, so the next
                    // TopStoriesDelegate bind for this locale hides the arrow without playing it.
                    KeyValueStore(localeKey).swipeLeftOnTopStoryShown = true
                    leftArrow.cancelAnimation()
                    leftArrow.hide()
                }
            }
        }
    }
}
