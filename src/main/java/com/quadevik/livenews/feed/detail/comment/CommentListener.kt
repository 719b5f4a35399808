package com.quadevik.livenews.feed.detail.comment

import com.quadevik.livenews.feed.export.data.NewsComment

/** What a comment row asks of its screen: reply to a comment, like or report one, more comments, a thread. */
interface CommentListener {
    /** Opens the editor to answer [comment]. */
    fun onCommentClick(comment: NewsComment)

    /** [type] is one of RenderDetailIntent.CommentAction's LIKE, REPORT, LIKE_REPLY. */
    fun onCommentAction(type: Int, comment: NewsComment)

    fun onLoadMoreComments(lastId: Long)

    /** Opens the whole thread of [comment]. */
    fun onCommentReply(newsAuthorId: Int, commentAuthorId: Int, comment: NewsComment?)
}

/** The comment rows' listener, under the name CommentAdapter gives it. */
typealias CommentActions = CommentListener

/** The comment row delegate, under the name RenderDetailFragment gives it. */
typealias CommentItemBinder = CommentAdapter
