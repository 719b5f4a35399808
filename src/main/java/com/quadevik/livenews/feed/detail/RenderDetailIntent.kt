package com.quadevik.livenews.feed.detail

import com.quadevik.livenews.feed.export.data.NewsComment

/** What RenderDetailFragment asks of [NewsDetailViewModel.dispatch]. */
sealed class RenderDetailIntent {
    data class LoadDetail(val newsId: String) : RenderDetailIntent()
    data class FetchReadTask(val newsId: String) : RenderDetailIntent()
    /** Native ad slot [slot] (1 top, 2 middle) for a news of [category] at [dealUrl]. */
    data class LoadNativeAd(val slot: Int, val category: String, val dealUrl: String) : RenderDetailIntent()
    /** [type] is [LIKE], [REPORT] or [LIKE_REPLY]. */
    data class CommentAction(val type: Int, val comment: NewsComment, val newsId: String) : RenderDetailIntent() {
        companion object {
            const val LIKE = 0
            const val REPORT = 1
            const val LIKE_REPLY = 2
        }
    }
    data class LoadMoreComments(val lastId: Long) : RenderDetailIntent()
    data class ReplyComment(val newsAuthorId: Int, val commentAuthorId: Int, val comment: NewsComment?, val newsId: String) : RenderDetailIntent()
}
