/*
 * Handles a click on a comment row. Only kind 1 does anything: it hands the comment to the
 * adapter's listener as a REPORT action.
 */
package com.quadevik.livenews.feed.detail

import android.view.View
import com.quadevik.livenews.feed.detail.comment.CommentAdapter
import com.quadevik.livenews.feed.detail.comment.CommentListener
import com.quadevik.livenews.feed.export.data.NewsComment

/** Kind 1: "report" on a comment's second reply reports the reply. */
class ReplyCommentClick(private val kind: Int, private val adapter: CommentAdapter, private val comment: NewsComment) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            // The adapter's listener must be a CommentListener, or this cast throws.
            1 -> (adapter.listener as CommentListener).onCommentAction(RenderDetailIntent.CommentAction.REPORT, comment)
        }
    }
}
