/*
 * Lists, as one sealed class, every request the article screen sends to its view model. These
 * cover loading and refreshing the news, task data and the daily tip, ads, reports, read mode,
 * comments and likes, share completion and read-aloud. Because the class is sealed, a when over it
 * can cover every case without an else.
 */
package com.quadevik.livenews.feed.detail

import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsComment

/** What the article screen asks of [NewsDetailViewModel]. */
sealed class CommonActions {
    /**
     * Only newsId is required. Language and region default to empty, topicType to 0, and a News
     * already at hand may be passed along.
     */
    data class GetNewsDetailData(
        val newsId: String,
        val language: String = "",
        val region: String = "",
        val topicType: Int = 0,
        val news: News? = null,
    ) : CommonActions()
    data class GetNewsTaskData(val newsId: String) : CommonActions()
    data class GetNewsTaskDataCache(val newsId: String) : CommonActions()
    /**
     * GetDailyTip carries no data, so it is a single object instead of a data class.
     */
    object GetDailyTip : CommonActions()
    data class Refresh(val newsId: String) : CommonActions()
    data class UpdateText(val text: String) : CommonActions()
    data class LoadAd(val size: Int, val category: String, val contentUrl: String) : CommonActions()
    data class ReportNews(val newsId: String, val reason: String) : CommonActions()
    data class ChangeReadMode(val readMode: Int) : CommonActions()
    /**
     * The target comment is nullable, so a comment can be sent without one.
     */
    data class SendComment(val content: String, val newsId: String, val target: NewsComment?) : CommonActions()
    data class ReportComment(val comment: NewsComment) : CommonActions()
    data class LikeComment(val position: Int, val comment: NewsComment, val newsId: String) : CommonActions()
    data class LikeReplyComment(val reply: NewsComment, val newsId: String) : CommonActions()
    data class UpdateValue(val isLike: Boolean) : CommonActions()
    data class ShareComplete(val shareId: String) : CommonActions()
    data class Speak(val text: String) : CommonActions()
}
