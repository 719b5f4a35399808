/*
 * Replaces only the comment count, returning a CommentState copy with every other field unchanged.
 */
package com.quadevik.livenews.feed.detail.comment

internal class SetCommentNumberFunction(private val commentNumber: Long) : (CommentState) -> CommentState {

    override fun invoke(state: CommentState): CommentState {
        return state.copy(commentNumber = commentNumber)
    }
}
