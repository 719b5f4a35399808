package com.quadevik.livenews.feed.detail

/** What the article screen tells the comment screens: a comment was sent, or the comments changed. */
sealed class DetailEvent {
    object CommentSent : DetailEvent()
    object CommentChanged : DetailEvent()
}
