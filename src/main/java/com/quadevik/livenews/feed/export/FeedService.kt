package com.quadevik.livenews.feed.export

import androidx.fragment.app.Fragment
import app.feed.CommentListRequest
import app.feed.CommentListResult
import app.feed.LikeNewsRequest
import app.network.Response2
import app.network.Result2
import app.news.api.ReportRequest
import com.alibaba.android.arouter.facade.template.IProvider
import com.quadevik.livenews.feed.export.data.NewsNotifyItem

/**
 * The news feed module as the other modules see it (found through the router, route
 * "/feed/service"): the home tab, start-up preloading, news loading for offline and push, the news
 * bar, comments and reports. The suspend members must be called from a coroutine.
 */
interface FeedService : IProvider {
    /** The fragment of the home tab. */
    fun createHomeFragment(): Fragment

    /** Starts the first pages of the start-up lists and the categories, all at once. */
    fun initFeedStartup()

    /** Loads one news and its content into the database, unless a load is already running. */
    fun tryLoadNews(newsId: String)

    suspend fun loadNews(newsId: String, loadContent: Boolean): Boolean

    suspend fun refreshNewsBarNews(): Boolean

    suspend fun syncNewsBarNews(): Boolean

    suspend fun replyComment(content: String, newsId: String, commentId: Long, replyUid: Long): Boolean

    suspend fun likeComment(newsId: String, commentId: Long): Boolean

    suspend fun likeNews(request: LikeNewsRequest): Boolean

    /** The deep link kept for this install; "" when there is none. */
    suspend fun getDeferredDeeplinkUrl(dpl: String): String

    suspend fun reportComment(commentId: Long): Boolean

    suspend fun getComments(request: CommentListRequest): Result2<Response2<CommentListResult>>

    /** The news shown in the news bar. */
    fun getNewsBarData(): NewsNotifyItem

    fun preloadNews(newsList: ArrayList<Any>)

    fun hasShownNewsBar(): Boolean

    fun checkAndLoadNewsBarNews()

    fun showLocalNewsBar()

    fun startUpCategory()

    suspend fun report(request: ReportRequest): Boolean

    fun tryRefreshNewsBarNews()

    fun startOfflineDownload()
}
