/*
 * Handles liking a comment in one of two roles, picked by the constructor used. The view-model
 * form (type 0) hands the state update to LikeCommentUpdate and returns its result. The fragment
 * form (type 1) turns an adapter position into a comment index and dispatches a LikeComment event.
 */
package com.quadevik.livenews.feed.detail.comment

import com.quadevik.livenews.feed.export.data.NewsComment
import com.quadevik.livenews.feed.detail.comment.CommentEvent as CommentAction

internal class LikeCommentFunction private constructor(
    private val type: Int, private val position: Int, private val target: Any, private val comment: NewsComment
) : (CommentState) -> Any? {

    constructor(
        position: Int, target: CommentFragment, comment: NewsComment
    ) : this(1, position, target, comment)

    constructor(
        comment: NewsComment, position: Int, target: CommentViewModel
    ) : this(0, position, target, comment)

    override fun invoke(state: CommentState): Any? {
        when (type) {
            0 -> {
                return LikeCommentUpdate.applyLikeToComment(comment, position, target as CommentViewModel, state)
            }

            else -> {
                target as CommentFragment
                // Skip the header rows: the recommendation block (if shown) and the title.
                val pos = if (state.recommendNews.isNotEmpty()) position - 2 else position - 1
                return target.news?.let {
                    target.viewModel.dispatch(CommentAction.LikeComment(pos, comment, newsId = it.newsId))
                }
            }
        }
    }
}
