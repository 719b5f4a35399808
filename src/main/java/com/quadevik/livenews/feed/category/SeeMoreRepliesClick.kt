/*
 * Turns a click under a comment into a reply request for that comment, sent to the comment
 * adapter's listener. Only kind 2 acts on the click.
 */
package com.quadevik.livenews.feed.category

import android.view.View
import com.quadevik.livenews.feed.detail.comment.CommentAdapter
import com.quadevik.livenews.feed.detail.comment.CommentListener
import com.quadevik.livenews.feed.export.data.NewsComment

/** Kind 2: "see all replies" under a comment opens its whole thread. */
class SeeMoreRepliesClick(private val kind: Int, private val comment: NewsComment, private val adapter: CommentAdapter) : (View) -> Unit {
    override fun invoke(view: View) {
        // Any other kind falls through the when, so the click does nothing.
        when (kind) {
            2 -> (adapter.listener as CommentListener).onCommentReply(0, 0, comment)
        }
    }
}
