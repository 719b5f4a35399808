/*
 * Holds the immutable Mavericks state of the comment screen: loaded comments, the top and
 * recommended news, paging flags and the comment being replied to, changed only through copy.
 */
package com.quadevik.livenews.feed.detail.comment

import com.airbnb.mvrx.MavericksState
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsComment

data class CommentState(
    val comments: List<NewsComment> = emptyList(),
    val topNews: News? = null,
    val recommendNews: List<News> = emptyList(),
    val commentNumber: Long = -1L,
    val hasMore: Boolean = true,
    val isRequest: Boolean = false,
    val topReplyComment: NewsComment? = null, // 被回复的评论
) : MavericksState
