/*
 * A function object run with the current CommentState that dispatches a Reply event for one
 * comment. The reply count drops by 2 when recommendNews is non-empty and by 1 otherwise; for
 * example, a count of 10 becomes 8 or 9. It returns null when fragment.news is null and Unit after
 * dispatching.
 */
package com.quadevik.livenews.feed.detail.comment

import com.quadevik.livenews.feed.export.data.NewsComment

class ReplyStateCallback(
    val count: Int,
    val fragment: CommentFragment,
    val position: Int,
    val comment: NewsComment
) : (CommentState) -> Unit? {
    override fun invoke(state: CommentState): Unit? {
        val replyCount =  if (state.recommendNews.isNotEmpty()) count-2 else count-1
        return fragment.news?.let {
            fragment.viewModel().dispatch(
                CommentEvent.Reply(
                    replyCount,
                    position,
                    comment, it.newsId
                )
            )
            Unit
        }
    }
}
