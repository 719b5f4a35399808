package com.quadevik.livenews.feed.service

import adapterhost.AdapterHost
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import apimodel.CommentRequest
import apimodel.LikeNewsRequest
import apimodel.ReportRequest
import apiresult.ApiResult
import com.google.android.exoplayer2.source.hls.m_2
import com.fenmero.framework.frame.coroutine.appScope
import com.fenmero.framework.frame.utils.AppContextUtils
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.base.launchSafely
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.network.cache.config.CacheRequestConfig
import com.quadevik.livenews.base.newsbar.NewsBarService
import com.quadevik.livenews.base.service.AppService
import com.quadevik.livenews.base.service.ServiceManager
import com.quadevik.livenews.feed.delegate.NewsCardDelegate
import com.quadevik.livenews.feed.delegate.NewsGridDelegate
import com.quadevik.livenews.feed.delegate.NewsItemDelegate
import com.quadevik.livenews.feed.delegate.NewsRowDelegate
import com.quadevik.livenews.feed.export.FeedService
import com.quadevik.livenews.feed.export.data.NewsContent
import com.quadevik.livenews.feed.export.data.NewsNotifyItem
import com.quadevik.livenews.feed.main.FeedMainFragment
import com.quadevik.livenews.feed.offline.manager.OfflineDownloadManager
import com.quadevik.livenews.feed.preload.NewsPreloadWorker
import eventreport.FeedbackEvent
import feeddb.FeedDatabase
import httpdelegate.HttpServiceDelegate
import httpdelegatev2.HttpServiceV2Delegate
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.r0_2
import newsapi.DeeplinkRequest
import newsapi.NewsBarRequest
import newsapi.NewsContentFetcher
import app.news.api.NewsDetailRequest
import newsapi.NewsHttpService
import newsbarstore.NewsBarStore
import notifycheck.NotificationChecker
import pushswitch.NewsBarSwitch

class FeedServiceImpl : FeedService {

    /**
     * This flag is shared by every instance. While a tryLoadNews request is running, further calls
     * are dropped, not queued. The flag is cleared in finally on every exit.
     */
    companion object {
        var newsTryLoading = false
    }

    val newsBarStore: NewsBarStore by lazy { NewsBarStore() }

    private val newsHttpRegionService: (String) -> NewsHttpService by m_2(NewsHttpService::class.java)

    val newsHttpService: () -> NewsHttpService by HttpServiceDelegate(NewsHttpService::class.java)

    val newsHttpServiceV2: () -> NewsHttpService by HttpServiceV2Delegate(NewsHttpService::class.java)

    private val appService: AppService by lazy { ServiceManager.get(AppService::class.java) }

    override fun init(application: Context) {
    }

    override fun newsItemDelegateClass() = NewsItemDelegate::class

    override fun createNewsItemDelegate(context: AdapterHost) = NewsItemDelegate(context)

    override fun newsCardDelegateClass() = NewsCardDelegate::class

    override fun createNewsCardDelegate(context: AdapterHost) = NewsCardDelegate(context)

    override fun newsRowDelegateClass() = NewsRowDelegate::class

    override fun createNewsRowDelegate(context: AdapterHost) = NewsRowDelegate(context)

    override fun newsGridDelegateClass() = NewsGridDelegate::class

    override fun createNewsGridDelegate(context: AdapterHost) = NewsGridDelegate(context)

    override fun createFeedMainFragment() = FeedMainFragment()

    override fun initFeedStartup() {
        // All five requests start before the first await, so they run concurrently. The awaits
        // only wait for all of them to finish, and their results are discarded.
        appScope().launch(r0_2.b) {
            val startUpHeadlines = appScope().async { newsHttpService().getHeadlines() }
            val startUpForYou = appScope().async { newsHttpService().getForYou() }
            val startUpFollowing = appScope().async { newsHttpService().getFollowing() }
            val startUpForYouPosition = appScope().async { newsHttpService().getForYouPosition() }
            val startUpCategory = appScope().async { startUpCategory() }
            startUpHeadlines.await()
            startUpCategory.await()
            startUpForYou.await()
            startUpFollowing.await()
            startUpForYouPosition.await()
        }
    }

    override fun tryLoadNews(newsId: String) {
        appScope().launch(r0_2.b) {
            if (newsTryLoading) return@launch
            newsTryLoading = true
            try {
                val resp = newsHttpService().getNewsDetail(NewsDetailRequest(newsId, 7))
                if (resp is ApiResult.Success) {
                    val resultBean = resp.response.data
                    if (resultBean != null) {
                        val content = NewsContentFetcher.fetch(resultBean.news.newsId)
                        val newsContent = NewsContent(newsId = resultBean.news.newsId, content = content)
                        try {
                            // The news row is stored even when the fetched content is empty.
                            // Database errors are ignored so the loading flag is still cleared.
                            FeedDatabase.newsDao()?.insert(resultBean.news)
                            if (content.isNotEmpty()) {
                                FeedDatabase.newsContentDao()?.insert(newsContent)
                            }
                        } catch (e: Throwable) {
                        }
                    }
                }
            } catch (e: Exception) {
            } finally {
                newsTryLoading = false
            }
        }
    }

    /**
     * The local copy wins when one exists: true is returned even if fetching its content fails.
     * After a successful response the result is true even when the data is null. The result is
     * false only for a failed response or an exception.
     */
    override suspend fun loadNews(newsId: String, loadContent: Boolean): Boolean {
        try {
            val localNews = FeedDatabase.newsDao()?.get(newsId)
            if (localNews != null && localNews.newsId == newsId) {
                if (loadContent) {
                    var localContent = FeedDatabase.newsContentDao()?.get(newsId)
                    if (localContent == null || localContent.content.isEmpty()) {
                        val content = NewsContentFetcher.fetch(localNews.newsId)
                        localContent = NewsContent(newsId = newsId, content = content)
                    }
                    // Content that was already in the database is written back too. Empty content
                    // is never stored.
                    if (localContent.content.isNotEmpty()) {
                        try {
                            FeedDatabase.newsContentDao()?.insert(localContent)
                        } catch (e: Throwable) {
                        }
                    }
                }
                return true
            }

            val resp = newsHttpService().getNewsDetail(NewsDetailRequest(newsId, 7))
            if (resp is ApiResult.Success) {
                val resultBean = resp.response.data
                if (resultBean != null) {
                    val news = resultBean.news
                    if (loadContent) {
                        val content = NewsContentFetcher.fetch(resultBean.news.newsId)
                        if (content.isNotEmpty()) {
                            val cont = NewsContent(newsId = resultBean.news.newsId, content = content)
                            try {
                                FeedDatabase.newsContentDao()?.insert(cont)
                            } catch (e: Throwable) {
                            }
                        }
                    }
                    // Content is stored before the news row, and each write's failure is ignored
                    // on its own.
                    try {
                        FeedDatabase.newsDao()?.insert(news)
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
     * The first cached item is deleted whether or not it is shown. It is shown only if it is at
     * most 43,200,000 ms old (43,200 s, or 12 hours). Otherwise the network is asked. Every path
     * returns true, including a failed request.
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
                appService.updateNewsBar()
                return true
            }
        }
        val apkVersions =
            NewsBarRequest(
                AppLocalConfigManager.countryLang.country,
                AppLocalConfigManager.countryLang.lang,
                1
            )
        val newsV2Resp = newsHttpServiceV2().getNewsBarNews(apkVersions)
        val success = newsV2Resp is ApiResult.Success
        if (success) {
            val results = (newsV2Resp as ApiResult.Success).response.data
            val list = results?.news
            if (!list.isNullOrEmpty()) {
                val locals = list.map {
                    // Each item is stamped with the download time, so its 12-hour window starts
                    // now and not at publication.
                    it.copy(createdTime = System.currentTimeMillis())
                }.toMutableList()
                // The first item is shown straight away and only the remaining items are cached. A
                // one-item list leaves nothing in the cache.
                val nextShowItem = locals.removeAt(0)
                FeedDatabase.newsNotifyDao()?.insertAll(locals)
                newsBarStore.updateItem(nextShowItem)
                appService.updateNewsBar()
                return true
            }
        }
        return true
    }

    override suspend fun syncNewsBarNews(): Boolean {
        // NewsBarLock is shared with checkAndLoadNewsBarNews, so only one of them works on the
        // news-bar cache at a time. A second caller returns true at once and does no work. The
        // lock is taken outside the try, so finally only releases a lock this call acquired.
        if (!NewsBarLock.running.compareAndSet(false, true)) {
            return true
        }
        try {
            try {
                // Expired rows are cleared first. Any row left afterwards is enough to skip the
                // request. Database errors here are ignored, and the call falls through to the
                // network.
                FeedDatabase.newsNotifyDao()?.clearExpired()
                // cached items are still left, no request needed
                if ((FeedDatabase.newsNotifyDao()?.count() ?: 0) > 0) {
                    return true
                }
            } catch (e: Throwable) {
            }
            val newsV2Resp = newsHttpServiceV2().getNewsBarNews(
                NewsBarRequest(
                    AppLocalConfigManager.countryLang.country,
                    AppLocalConfigManager.countryLang.lang,
                    1
                )
            )
            // This is the only path that returns false: the response is not a success, or it has
            // no data.
            if (newsV2Resp !is ApiResult.Success || newsV2Resp.response.data == null) {
                return false
            }
            val news = newsV2Resp.response.data!!.news
            val locals = ArrayList<NewsNotifyItem>()
            for (item in news!!) {
                locals.add(item.copy(createdTime = System.currentTimeMillis()))
            }
            FeedDatabase.newsNotifyDao()?.insertAll(locals)
            return true
        } finally {
            NewsBarLock.running.set(false)
        }
    }

    override suspend fun replyComment(
        userId: String,
        userName: String,
        comment_id: Long,
        reply_id: Long
    ): Boolean = suspendCoroutine { cont ->
        launchSafely(null, false, { cont.resume(false) }) {
            val result = newsHttpService().replyComment(userId, userName, comment_id, reply_id)
            cont.resume(result is ApiResult.Success)
        }
    }

    override suspend fun likeComment(newsId: String, comment_id: Long): Boolean = suspendCoroutine { cont ->
        launchSafely(null, false, { cont.resume(false) }) {
            val result = newsHttpService().likeComment(comment_id, newsId)
            cont.resume(result is ApiResult.Success)
        }
    }

    override suspend fun likeNews(news_preview_reqbean: LikeNewsRequest): Boolean {
        val http = newsHttpService()
        val preRes = http.likeNews(news_preview_reqbean)
        return preRes is ApiResult.Success
    }

    override suspend fun getDeferredDeeplinkUrl(dpl: String): String {
        // Text before the first "_" selects the regional service, e.g. "ab_123" uses region "ab".
        // The result is "" when the request fails or returns no url.
        val deeplinkResponseBean = if (dpl.contains("_")) {
            val country = dpl.split("_")[0]
            val http = newsHttpRegionService(country)
            http.getDeferredDeeplink(
                DeeplinkRequest(
                    AppLocalConfigManager.countryLang.country,
                    AppLocalConfigManager.countryLang.lang,
                    dpl
                )
            )
        } else {
            val http = newsHttpService()
            http.getDeferredDeeplink(
                DeeplinkRequest(
                    AppLocalConfigManager.countryLang.country,
                    AppLocalConfigManager.countryLang.lang,
                    dpl
                )
            )
        }
        return (deeplinkResponseBean as? ApiResult.Success)?.run { response.data?.url } ?: ""
    }

    override suspend fun reportComment(comment_id: Long): Boolean = suspendCoroutine { cont ->
        launchSafely(null, false, { cont.resume(false) }) {
            val result = newsHttpService().reportComment(comment_id)
            cont.resume(result is ApiResult.Success)
        }
    }

    override suspend fun getComments(newsId: CommentRequest) =
        newsHttpService().getComments(newsId)

    override fun getNewsBarItem() = newsBarStore.currentItem

    override fun preloadNews(newslist: ArrayList<Any>) {
        NewsPreloadWorker.enqueue("news_list", null, newslist)
    }

    override fun hasShownNewsBar(): Boolean {
        // Any show ever recorded makes this true.
        return newsBarStore.lastShowTime > 0L
    }

    /**
     * A refresh happens only while the current item's id is "10000". The lock keeps this from
     * overlapping syncNewsBarNews.
     */
    override fun checkAndLoadNewsBarNews() {
        appScope().launch(r0_2.b) {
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

    override fun showLocalNewsBar() {
        // This reads and deletes from the database on the caller's thread. The first cached item
        // is consumed even when it is too old or the switch is off.
        val localCacheNewsNotifyItemList = FeedDatabase.newsNotifyDao()?.getAll()
        if (!localCacheNewsNotifyItemList.isNullOrEmpty()) {
            var notifyEnabled = false
            val bestShowItem = localCacheNewsNotifyItemList[0]
            FeedDatabase.newsNotifyDao()?.delete(bestShowItem)
            val currTime = System.currentTimeMillis()
            if (currTime - bestShowItem.createdTime <= 43200_000L && NewsBarSwitch().isEnabled()) {
                try {
                    //本地cache数据足够展示 更新展示
                    Log.i("tag_push", "show local news-bar msg:$bestShowItem success")
                    NewsBarService.show(false, true, bestShowItem)
                    val event = FeedbackEvent(CommonEventValue.Feedback.PUSH_DISPLAY)
                    event.msgType.set(bestShowItem.msgType.toString())
                    event.showTime.set(System.currentTimeMillis())
                    event.msgRecId.set(bestShowItem.msgRecId.toString())
                    event.pushSource.set("newsbar_push")
                    val context = AppContextUtils.getContext()
                    // notifyEnabled stays false when app notifications are off. On API 26+ it is
                    // also false when the news-bar channel exists with importance 0
                    // (IMPORTANCE_NONE). A channel that does not exist counts as enabled.
                    if (NotificationChecker(context).areNotificationsEnabled()) {
                        // enabled unless the news-bar channel is blocked
                        notifyEnabled = if (Build.VERSION.SDK_INT >= 26) {
                            // "notification" is the value of Context.NOTIFICATION_SERVICE.
                            val manager = context.getSystemService("notification") as NotificationManager
                            val channel = manager.getNotificationChannel("notification.news.bar.v1")
                            !(channel != null && channel.importance == 0)
                        } else {
                            true
                        }
                    }
                    event.notifyEnabled.set(notifyEnabled)
                    event.appState.set(
                        if (AppContextUtils.isForeground()) {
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
        val config = AppLocalConfigManager.countryLang
        // The category cache is not requested until both country and lang are known.
        if (config.country.isEmpty() || config.lang.isEmpty()) return
        val cacheRequestConfig = CacheRequestConfig(config.country, config.lang)
        launchSafely(
            r0_2.b,
            false,
            CategoryCacheCallback(cacheRequestConfig, config, config)
        ) {
            cacheRequestConfig.request(config.country, config.lang)
        }
    }

    override suspend fun report(localVector: ReportRequest): Boolean {
        val http = newsHttpService()
        val vectorRes = http.report(localVector)
        return vectorRes is ApiResult.Success
    }

    override fun tryRefreshNewsBarNews() {
        appScope().launch(r0_2.b) {
            // Unlike checkAndLoadNewsBarNews, this calls refreshNewsBarNews without taking
            // NewsBarLock.
            refreshNewsBarNews()
        }
    }

    override fun startOfflineDownload() {
        OfflineDownloadManager.start()
    }

}
