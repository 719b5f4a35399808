package com.quadevik.livenews.feed.category

import android.view.View
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.quadevik.livenews.feed.delegate.NewsThreeImageDelegate
import com.quadevik.livenews.feed.export.data.News
import viewholder.BindingViewHolder

/**
 * Dispatches on kind, with up to three captured values cast in each branch. Any kind other than 0
 * and 1 handles a comment click.
 * Built without kinds 0 (the ads report through DiscoverStateReducer) and the comment click (its
 * CommentActions call takes other arguments than the tree's): not in the build yet.
 */
class NewsItemClickAction(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            1 -> {
                val view = p1 as View
                val delegate = first as NewsThreeImageDelegate
                val holder = third as BindingViewHolder<*>
                val position = holder.bindingAdapterPosition
                val fragment = delegate.fragment
                val fromValue = RecommendFeedbackStatEvent.From.HOME_LIST.value
                // Opens the detail for the bound News, tagged as coming from the home list.
                fragment.openNewsDetail(second as News, fromValue)
                return Unit
            }

        }
        return Unit
    }
}
