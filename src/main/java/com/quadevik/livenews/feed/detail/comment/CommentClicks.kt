package com.quadevik.livenews.feed.detail.comment

import android.view.View
import com.quadevik.livenews.feed.detail.RenderDetailIntent
import com.quadevik.livenews.feed.export.data.NewsComment

// The clicks of a comment row, handed to the row's screen (CommentAdapter.listener).

private val CommentAdapter.actions get() = listener as CommentListener

/** Kind 0: "reply" opens the editor on the comment; kind 1: "report" on a reply reports it. */
class ReplyClick(private val kind: Int, private val adapter: CommentAdapter, private val comment: NewsComment) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> adapter.actions.onCommentClick(comment)
            else -> adapter.actions.onCommentAction(RenderDetailIntent.CommentAction.REPORT, comment)
        }
    }
}

/** Kind 1: "report" on a comment reports it. */
class ReportClick(private val kind: Int, private val adapter: CommentAdapter, private val comment: NewsComment) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            1 -> adapter.actions.onCommentAction(RenderDetailIntent.CommentAction.REPORT, comment)
        }
    }
}
