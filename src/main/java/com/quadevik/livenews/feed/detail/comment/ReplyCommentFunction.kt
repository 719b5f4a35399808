/*
 * Type 0 passes a reply list and the comment state to LikeReplyUpdate and returns its result. Any
 * other type treats the argument as an effect and reacts only to ReplySent.
 */
package com.quadevik.livenews.feed.detail.comment

import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.feed.detail.DetailEffect
import com.quadevik.livenews.feed.export.data.NewsComment

internal class ReplyCommentFunction(private val target: Any, private val type: Int) : (Any) -> Any {

    override fun invoke(state: Any): Any {
        when (type) {
            0 -> {
                val oldReplies = (target as ArrayList<NewsComment>)
                return LikeReplyUpdate.withLikedReplyList(oldReplies, state as CommentState)
            }

            else -> {
                state as BaseEffect
                if (state is DetailEffect.ReplySent) {
                    target as CommentReplyFragment
                    target.onReplySent()
                    // Dismissal is posted to the input view's queue, so it runs after the current
                    // effect handling rather than inside it.
                    target.binding.inputBar.edit.post { target.dismiss() }
                }
            }
        }
        return Unit
    }
}
