package com.quadevik.livenews.feed.detail

import app.news.api.NewsDetailResult
import com.airbnb.mvrx.MavericksState
import com.google.android.gms.ads.nativead.NativeAd
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsComment
import com.quadevik.livenews.feed.export.data.NewsTag
import newsapi.NewsTaskInfo

/** The article screen's state: the news and its content, related news and tags, comments, read-aloud. */
data class CommonDetailState(
    val newsDetail: NewsDetailResult? = null,
    /** The article's HTML; "-1" when it could not be fetched. */
    val content: String = "",
    val readMode: Int = ReadMode.NORMAL_MODE.mode,
    val relatedNews: List<News> = emptyList(),
    val refreshVersion: Long = 0L,
    val tags: List<NewsTag> = emptyList(),
    val comments: List<NewsComment> = emptyList(),
    val commentNumber: Long = 0L,
    val isLike: Boolean = false,
    val likeCount: Int = 0,
    val taskInfo: NewsTaskInfo? = null,
    /** The article could not be loaded: the error page shows. */
    val isOffline: Boolean = false,
    /** The native ads shown on the page, released with it. */
    val nativeAdKey: List<NativeAd> = emptyList(),
) : MavericksState {
    val originUrl: String get() = newsDetail?.news?.originUrl.orEmpty()

    /** The article's detail, as the merged dispatchers name it. */
    val newsResult: NewsDetailResult? get() = newsDetail

    /** The page of the article shown: the built article is one page. */
    val page: Int get() = 1

    /** The reading task has tasks to show. */
    val showTaskReadingTip: Boolean get() = taskInfo?.taskList?.isNotEmpty() == true
}
