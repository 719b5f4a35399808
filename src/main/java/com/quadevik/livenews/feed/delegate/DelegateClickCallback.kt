/*
 * One function object handles three click actions, and kind decides how target and data are cast.
 * In kind 0, target is a NewsTag and data is a MediaDelegate: the tag's status is toggled on a
 * copy and reported with the holder's position. In kind 1, the NewsThreeImageDelegate host is told
 * that the item was shared from the home list. Every other kind, including 2 from the secondary
 * constructor, passes the comment to the adapter's CommentActions listener. The invoke argument is
 * ignored in all branches, and fields that do not match the kind throw ClassCastException.
 */
package com.quadevik.livenews.feed.delegate

import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.quadevik.livenews.feed.detail.comment.CommentActions
import com.quadevik.livenews.feed.detail.comment.CommentAdapter
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsComment
import com.quadevik.livenews.feed.export.data.NewsTag
import app.newsfeed.NewsActionListener
import viewholder.BindingViewHolder
import com.quadevik.livenews.feed.delegate.NewsThreeImageDelegate as NewsImageDelegate

class DelegateClickCallback(
    private val target: Any,
    private val data: Any,
    private val holder: BindingViewHolder<*>,
    private val kind: Int
) :
    (Any?) -> Unit {
    /**
     * Fixes kind at 2, so comment clicks always take the else branch.
     */
    constructor(target: CommentAdapter, holder: BindingViewHolder<*>, data: NewsComment) : this(
        target,
        data,
        holder,
        2
    )

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val tag = target as NewsTag
                // The original tag is left unchanged. If tagListener is null, the safe call skips
                // the report. The position is read at click time and is RecyclerView.NO_POSITION
                // (-1) if the holder is no longer bound.
                tag.copy(status = tag.toggleStatus()).let {
                    (data as MediaDelegate).tagListener?.invoke(holder.bindingAdapterPosition, it)
                }
            }
            1 -> {
                val host = (target as NewsImageDelegate).host
                holder.bindingAdapterPosition
                (host as NewsActionListener).onNewsShared(
                    data as News,
                    RecommendFeedbackStatEvent.From.HOME_LIST.value
                )
            }
            else -> {
                holder.bindingAdapterPosition
                // the built CommentActions takes the comment alone
                ((target as CommentAdapter).listener as CommentActions).onCommentClick(
                    data as NewsComment
                )
            }
        }
    }
}
