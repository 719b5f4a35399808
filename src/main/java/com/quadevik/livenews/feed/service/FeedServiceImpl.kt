/*
 * Implements the feed module's service: it builds the home fragment, warms startup data, loads
 * news details into the local database, runs the news-bar queue and wraps the comment, like,
 * report and deeplink requests. The news-bar flow shares three pieces of state. The newsNotify
 * table acts as a queue whose first row is shown next, newsBarStore holds the item on display, and
 * NewsBarLock.running keeps overlapping news-bar jobs apart. Network services come from
 * function-typed delegate properties that are invoked on each use. Most request wrappers reduce
 * the response to whether it was an ApiResult.Success.
 */
package com.quadevik.livenews.feed.service
import com.quadevik.livenews.feed.export.data.NewsNotifyResult
import app.network.Response2 as ApiResponse

import com.alibaba.android.arouter.facade.annotation.Route

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import app.feed.CommentListRequest as CommentRequest
import app.feed.LikeNewsRequest
import app.news.api.ReportRequest
import app.network.Result2 as ApiResult
import http.RegionServiceDelegate
import com.fenmero.framework.frame.coroutine.ThreadUtil.defaultScope as appScope
import com.fenmero.framework.frame.utils.AppUtils as AppContextUtils
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.base.launchCatchInScope
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.network.cache.config.NewsCategoryCacheConfig as CacheRequestConfig
import com.quadevik.livenews.base.newsbar.NewsBarService
import com.quadevik.livenews.base.service.AppService
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.feed.export.FeedService
import com.quadevik.livenews.feed.export.data.NewsContent
import com.quadevik.livenews.feed.export.data.NewsNotifyItem
import com.quadevik.livenews.feed.main.FeedMainFragment
import com.quadevik.livenews.feed.offline.manager.OfflineDownloadManager
import com.quadevik.livenews.feed.preload.NewsPreloadWorker
import app.stats.events.FeedbackPushEvent
import app.db.LanguageDatabase as FeedDatabase
import http.HttpServiceDelegate
import http.HttpServiceDelegate as HttpServiceV2Delegate
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.news.api.DeferredDeeplinkRequest as DeeplinkRequest
import app.news.api.NewsNotifyRequest
import app.news.api.NewsHelper
import app.news.api.NewsDetailRequest
import app.news.api.FeedApi as NewsHttpService
import newsbarstore.NewsBarStore
import androidx.core.app.NotificationManagerCompat
import app.push.PushSettings

/**
 * Registered with ARouter under this path so other modules can obtain it as FeedService; init does
 * nothing, so no setup call is needed before use.
 */
@Route(path = "/feed/service")
class FeedServiceImpl : FeedService {

    companion object {
        /**
         * Process-wide flag shared by every instance. tryLoadNews reads and writes it only inside
         * synchronized(FeedServiceImpl), so that method runs at most one detail load at a time.
         */
        var newsTryLoading = false
    }

    /**
     * Holds the news-bar item on display and its last show time. The refresh methods write it, and
     * getNewsBarData and hasShownNewsBar read it.
     */
    val newsBarStore: NewsBarStore by lazy { NewsBarStore() }

    /**
     * Takes a country code and returns a service for that region; only getDeferredDeeplinkUrl uses
     * it, when the deeplink carries a prefix.
     */
    private val newsHttpRegionService: (String) -> NewsHttpService by RegionServiceDelegate(NewsHttpService::class.java)

    /**
     * Function-typed property: each call such as newsHttpService() gets the service from the
     * delegate instead of keeping one instance here.
     */
    val newsHttpService: () -> NewsHttpService by HttpServiceDelegate(NewsHttpService::class.java)

    /**
     * Built from the same delegate class as newsHttpService; the news-bar notify requests go
     * through this one.
     */
    val newsHttpServiceV2: () -> NewsHttpService by HttpServiceV2Delegate(NewsHttpService::class.java)

    /**
     * Resolved through ARouter on first use; its refreshNewsBar is called each time the store
     * receives a new item.
     */
    private val appService: AppService by lazy { ARouter.getInstance().navigation(AppService::class.java) }

    override fun init(application: Context) {
    }

    override fun createHomeFragment() = FeedMainFragment()

    /**
     * Starts five requests in parallel: headlines, for-you, following, for-you position (the last
     * three pass 0L) and the category cache. Each async runs in appScope() itself, not as a child
     * of this launch. The awaits only wait for completion, and the returned values are not read
     * here.
     */
    override fun initFeedStartup() {
        appScope().launch(Dispatchers.IO) {
            val startUpHeadlines = appScope().async { newsHttpService().getHeadlines(app.news.api.NewsListRequest(country = AppLocalConfigManager.currentCountryLang.country, lang = AppLocalConfigManager.currentCountryLang.lang, state = null, city = null)) }
            val startUpForYou = appScope().async { newsHttpService().getStartupForYou(AppLocalConfigManager.currentCountryLang.country, AppLocalConfigManager.currentCountryLang.lang, 0L) }
            val startUpFollowing = appScope().async { newsHttpService().getStartupFollowing(AppLocalConfigManager.currentCountryLang.country, AppLocalConfigManager.currentCountryLang.lang, 0L) }
            val startUpForYouPosition = appScope().async { newsHttpService().getStartupForYouPosition(AppLocalConfigManager.currentCountryLang.country, AppLocalConfigManager.currentCountryLang.lang, 0L) }
            val startUpCategory = appScope().async { startUpCategory() }
            startUpHeadlines.await()
            startUpCategory.await()
            startUpForYou.await()
            startUpFollowing.await()
            startUpForYouPosition.await()
        }
    }

    override fun tryLoadNews(newsId: String) {
        appScope().launch(Dispatchers.IO) {
            // Test-and-set under the companion lock. A call that arrives while another load is in
            // flight returns at once and is not queued, so its newsId is simply skipped.
            val acquired = synchronized(FeedServiceImpl) { if (newsTryLoading) false else { newsTryLoading = true; true } }
            if (!acquired) return@launch
            try {
                // loadNews sends the same from value "7" with its detail request.
                val resp = newsHttpService().getNewsDetail(NewsDetailRequest(from = "7", newsId = newsId))
                if (resp is ApiResult.Success) {
                    val resultBean = resp.value.data
                    if (resultBean != null) {
                        // Content is fetched by the id the server returned. The news row is stored
                        // even if that content is empty, but only non-empty content gets its own
                        // row.
                        val content = NewsHelper.fetchNewsContent(resultBean.news.newsId)
                        val newsContent = NewsContent(newsId = resultBean.news.newsId, content = content)
                        try {
                            FeedDatabase.newsDao()?.insertNews(resultBean.news)
                            if (content.isNotEmpty()) {
                                FeedDatabase.newsContentDao()?.insertContent(newsContent)
                            }
                        } catch (e: Throwable) {
                        }
                    }
                }
            } catch (e: Exception) {
            } finally {
                // Database errors are swallowed above and network errors by the outer catch; in
                // every case this reset lets later calls load again.
                synchronized(FeedServiceImpl) { newsTryLoading = false }
            }
        }
    }

    /**
     * Checks the database first. If the news row exists, it returns true without a detail request
     * and only tops up missing or empty content when loadContent is set. Otherwise it requests the
     * detail and returns true for any ApiResult.Success, even one with null data. It returns false
     * for any other result or for an exception.
     */
    override suspend fun loadNews(newsId: String, loadContent: Boolean): Boolean {
        try {
            val localNews = FeedDatabase.newsDao()?.findNews(newsId)
            // A row whose newsId differs from the requested id is treated as not cached.
            if (localNews != null && localNews.newsId == newsId) {
                if (loadContent) {
                    var localContent = FeedDatabase.newsContentDao()?.findContent(newsId)
                    if (localContent == null || localContent.content.isEmpty()) {
                        val content = NewsHelper.fetchNewsContent(localNews.newsId)
                        localContent = NewsContent(newsId = newsId, content = content)
                    }
                    // Content already in the database is written again here. An empty fetch is not
                    // stored, and the method still returns true.
                    if (localContent.content.isNotEmpty()) {
                        try {
                            FeedDatabase.newsContentDao()?.insertContent(localContent)
                        } catch (e: Throwable) {
                        }
                    }
                }
                return true
            }

            val resp = newsHttpService().getNewsDetail(NewsDetailRequest(from = "7", newsId = newsId))
            if (resp is ApiResult.Success) {
                val resultBean = resp.value.data
                if (resultBean != null) {
                    val news = resultBean.news
                    // Content is saved before the news row, and a failed insert of either one is
                    // ignored on its own.
                    if (loadContent) {
                        val content = NewsHelper.fetchNewsContent(resultBean.news.newsId)
                        if (content.isNotEmpty()) {
                            val cont = NewsContent(newsId = resultBean.news.newsId, content = content)
                            try {
                                FeedDatabase.newsContentDao()?.insertContent(cont)
                            } catch (e: Throwable) {
                            }
                        }
                    }
                    try {
                        FeedDatabase.newsDao()?.insertNews(news)
                    } catch (e: Throwable) {
                    }
                }
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Treats the newsNotify table as a queue. The first row from getAll is deleted before it is
     * checked, so a stale row is dropped rather than kept for a retry. A row created within
     * 43,200,000 ms (12 hours) becomes the current item. For example, a row stamped 13 hours ago
     * is deleted, and the server is asked instead.
     */
    override suspend fun refreshNewsBarNews(): Boolean {
        val localCacheNewsNotifyItemList = FeedDatabase.newsNotifyDao()?.getAll()
        if (!localCacheNewsNotifyItemList.isNullOrEmpty()) {
            val bestShowItem = localCacheNewsNotifyItemList[0]
            FeedDatabase.newsNotifyDao()?.delete(bestShowItem)
            val currTime = System.currentTimeMillis()
            if (currTime - bestShowItem.createdTime <= 43200_000L) {
                //本地cache数据足够展示 更新展示
                newsBarStore.updateItem(bestShowItem)
                appService.refreshNewsBar()
                return true
            }
        }
        val apkVersions =
            NewsNotifyRequest(
                1,
                AppLocalConfigManager.currentCountryLang.country,
                AppLocalConfigManager.currentCountryLang.lang
            )
        val newsV2Resp = newsHttpServiceV2().getNewsNotify(apkVersions)
        val success = newsV2Resp is ApiResult.Success
        if (success) {
            val results = (newsV2Resp as ApiResult.Success<ApiResponse<NewsNotifyResult>>).value.data
            val list = results?.news
            if (!list.isNullOrEmpty()) {
                // All fetched items get the current time as createdTime, so the 12-hour window
                // starts when they are received. The first item is shown now, and the rest are
                // queued for later calls.
                val locals = list.map {
                    it.copy(createdTime = System.currentTimeMillis())
                }.toMutableList()
                val nextShowItem = locals.removeAt(0)
                FeedDatabase.newsNotifyDao()?.insertAllNotifies(ArrayList(locals))
                newsBarStore.updateItem(nextShowItem)
                appService.refreshNewsBar()
                return true
            }
        }
        // True is also returned after a failed or empty fetch. DAO and network exceptions
        // propagate to the caller.
        return true
    }

    /**
     * Refills the notify queue without showing anything. If NewsBarLock.running is already held,
     * it returns true at once. It fetches only after clearExpired leaves the queue empty. It
     * returns false only for a non-success response or null data, and finally releases the flag on
     * every return, including the early ones.
     */
    override suspend fun syncNewsBarNews(): Boolean {
        if (!NewsBarLock.running.compareAndSet(false, true)) {
            return true
        }
        try {
            try {
                FeedDatabase.newsNotifyDao()?.clearExpired()
                // cached items are still left, no request needed
                if ((FeedDatabase.newsNotifyDao()?.count() ?: 0) > 0) {
                    return true
                }
            } catch (e: Throwable) {
            }
            val newsV2Resp = newsHttpServiceV2().getNewsNotify(
                NewsNotifyRequest(
                    1,
                    AppLocalConfigManager.currentCountryLang.country,
                    AppLocalConfigManager.currentCountryLang.lang
                )
            )
            if (newsV2Resp !is ApiResult.Success || newsV2Resp.value.data == null) {
                return false
            }
            // A null news list counts as success, with nothing inserted.
            val news = newsV2Resp.value.data!!.news ?: return true
            val locals = ArrayList<NewsNotifyItem>()
            for (item in news!!) {
                // Unlike refreshNewsBarNews, every item is queued, including the first.
                locals.add(item.copy(createdTime = System.currentTimeMillis()))
            }
            FeedDatabase.newsNotifyDao()?.insertAllNotifies(ArrayList(locals))
            return true
        } finally {
            NewsBarLock.running.set(false)
        }
    }

    /**
     * Turns a launched job into a suspend call. The lambda passed as the third argument resumes
     * with false; otherwise the call resumes with whether postComment returned ApiResult.Success.
     * The request takes newsId from userName and content from userId.
     */
    override suspend fun replyComment(
        userId: String,
        userName: String,
        comment_id: Long,
        reply_id: Long
    ): Boolean = suspendCoroutine { cont ->
        launchCatchInScope(kotlin.coroutines.EmptyCoroutineContext, false, { cont.resume(false) }) {
            val result = newsHttpService().postComment(app.feed.PostCommentRequest(newsId = userName, content = userId, commentId = comment_id, replyUid = reply_id))
            cont.resume(result is ApiResult.Success)
        }
    }

    /**
     * Uses the same suspend wrapping as replyComment, with the result taken from likeComment.
     */
    override suspend fun likeComment(newsId: String, comment_id: Long): Boolean = suspendCoroutine { cont ->
        launchCatchInScope(kotlin.coroutines.EmptyCoroutineContext, false, { cont.resume(false) }) {
            val result = newsHttpService().likeComment(app.feed.LikeCommentRequest(comment_id, newsId))
            cont.resume(result is ApiResult.Success)
        }
    }

    override suspend fun likeNews(news_preview_reqbean: LikeNewsRequest): Boolean {
        val http = newsHttpService()
        val preRes = http.likeNews(news_preview_reqbean)
        return preRes is ApiResult.Success
    }

    /**
     * A deeplink containing "_" goes to the region service named by the text before the first "_".
     * For example, "us_promo" uses region "us", while "promo" uses the default service. The full
     * dpl string is sent in both cases. An empty string is returned for a non-success result or a
     * null url.
     */
    override suspend fun getDeferredDeeplinkUrl(dpl: String): String {
        val deeplinkResponseBean = if (dpl.contains("_")) {
            val country = dpl.split("_")[0]
            val http = newsHttpRegionService(country)
            http.postDeferredDeeplink(
                DeeplinkRequest(
                    AppLocalConfigManager.currentCountryLang.country,
                    AppLocalConfigManager.currentCountryLang.lang,
                    dpl
                )
            )
        } else {
            val http = newsHttpService()
            http.postDeferredDeeplink(
                DeeplinkRequest(
                    AppLocalConfigManager.currentCountryLang.country,
                    AppLocalConfigManager.currentCountryLang.lang,
                    dpl
                )
            )
        }
        return (deeplinkResponseBean as? ApiResult.Success)?.run { value.data?.url } ?: ""
    }

    /**
     * Uses the same suspend wrapping as replyComment, with the result taken from reportComment.
     */
    override suspend fun reportComment(comment_id: Long): Boolean = suspendCoroutine { cont ->
        launchCatchInScope(kotlin.coroutines.EmptyCoroutineContext, false, { cont.resume(false) }) {
            val result = newsHttpService().reportComment(app.feed.ReportCommentRequest(comment_id))
            cont.resume(result is ApiResult.Success)
        }
    }

    /**
     * Returns the raw ApiResult, so callers handle success and failure themselves, unlike the
     * Boolean wrappers.
     */
    override suspend fun getComments(newsId: CommentRequest) =
        newsHttpService().getCommentList(newsId)

    override fun getNewsBarData() = newsBarStore.currentItem

    override fun preloadNews(newslist: ArrayList<Any>) {
        // Hands the list to the preload worker under the fixed name "news_list"; the loading
        // happens there.
        NewsPreloadWorker.enqueue("news_list", null, newslist)
    }

    override fun hasShownNewsBar(): Boolean {
        // The bar counts as shown once the store has recorded a positive lastShowTime.
        return newsBarStore.lastShowTime > 0L
    }

    /**
     * Calls refreshNewsBarNews only when the current item's newsId equals "10000" and no other
     * news-bar job holds NewsBarLock.running. The flag is released in finally even if the refresh
     * throws.
     */
    override fun checkAndLoadNewsBarNews() {
        appScope().launch(Dispatchers.IO) {
            if (!NewsBarLock.running.compareAndSet(false, true)) {
                return@launch
            }
            try {
                val pushItem = newsBarStore.currentItem
                if (pushItem.newsId == "10000") {
                    refreshNewsBarNews()
                }
            } finally {
                NewsBarLock.running.set(false)
            }
        }
    }

    /**
     * Pops the first cached notify item as refreshNewsBarNews does, but shows it through
     * NewsBarService and reports a PUSH_DISPLAY event instead of updating the store. Nothing is
     * shown if the item is older than 12 hours or the news-bar switch is off, and the item is
     * deleted in both cases. The database calls run on the caller's thread.
     */
    override fun showLocalNewsBar() {
        val localCacheNewsNotifyItemList = FeedDatabase.newsNotifyDao()?.getAll()
        if (!localCacheNewsNotifyItemList.isNullOrEmpty()) {
            var notifyEnabled = false
            val bestShowItem = localCacheNewsNotifyItemList[0]
            FeedDatabase.newsNotifyDao()?.delete(bestShowItem)
            val currTime = System.currentTimeMillis()
            if (currTime - bestShowItem.createdTime <= 43200_000L && PushSettings().switchNewsBar) {
                // Any failure while showing or reporting is swallowed; by then the item is already
                // deleted from the queue.
                try {
                    //本地cache数据足够展示 更新展示
                    Log.i("tag_push", "show local news-bar msg:$bestShowItem success")
                    NewsBarService.show(false, true, bestShowItem)
                    val event = FeedbackPushEvent(CommonEventValue.Feedback.PUSH_DISPLAY)
                    event.typeKey.set(bestShowItem.msgType.toString())
                    event.timeKey.set(System.currentTimeMillis())
                    event.recIdKey.set(bestShowItem.msgRecId.toString())
                    event.fromKey.set("newsbar_push")
                    val context = AppContextUtils.getContext()
                    // pushEnable is true only if app notifications are on and, on API 26 and
                    // above, the news-bar channel is missing or has an importance other than 0
                    // (IMPORTANCE_NONE).
                    if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                        // enabled unless the news-bar channel is blocked
                        notifyEnabled = if (Build.VERSION.SDK_INT >= 26) {
                            val manager = context.getSystemService("notification") as NotificationManager
                            val channel = manager.getNotificationChannel("notification.news.bar.v1")
                            !(channel != null && channel.importance == 0)
                        } else {
                            true
                        }
                    }
                    event.pushEnableKey.set(notifyEnabled)
                    event.stateKey.set(
                        if (AppContextUtils.isAppForeground()) {
                            "foreground"
                        } else {
                            "background"
                        }
                    )
                    event.report()
                } catch (e: Throwable) {
                }
            }
        }
    }

    /**
     * 对预加载public 缓存的处理
     */
    override fun startUpCategory() {
        // Returns early if country or language is empty. Otherwise it requests the category cache
        // on IO, passing CategoryCacheCallback the request config and the current country-language
        // pair twice.
        val config = AppLocalConfigManager.currentCountryLang
        if (config.country.isEmpty() || config.lang.isEmpty()) return
        val cacheRequestConfig = CacheRequestConfig(config.country, config.lang)
        launchCatchInScope(
            Dispatchers.IO,
            false,
            CategoryCacheCallback(cacheRequestConfig, config, config)
        ) {
            cacheRequestConfig.request(config.country, config.lang)
        }
    }

    override suspend fun report(localVector: ReportRequest): Boolean {
        val http = newsHttpService()
        // Returns true only for ApiResult.Success; exceptions from the call reach the caller.
        val vectorRes = http.reportUserSpam(localVector)
        return vectorRes is ApiResult.Success
    }

    override fun tryRefreshNewsBarNews() {
        // Unlike checkAndLoadNewsBarNews, this does not take NewsBarLock.running, and the Boolean
        // from refreshNewsBarNews is dropped.
        appScope().launch(Dispatchers.IO) {
            refreshNewsBarNews()
        }
    }

    override fun startOfflineDownload() {
        // Offline downloading is run entirely by OfflineDownloadManager.
        OfflineDownloadManager.start()
    }

}
