package com.quadevik.livenews.feed.offline.manager

import app.news.api.FeedApi
import app.db.LanguageDatabase
import app.network.Result2
import app.news.api.NewsHelper
import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.base.launchCatchInScope
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.feed.offline.list.OfflineNewsIdsRequest
import download.DownloadItem
import http.HttpServiceDelegate
import kotlinx.coroutines.Dispatchers

/**
 * Downloads news for offline reading. [start] begins a run in the background: the newest ids of
 * each channel (v1/news/ids), then each news (v1/news/download), saved in the offline table under
 * its channel's name.
 */
object OfflineDownloadManager {
    private val feedApi by HttpServiceDelegate(FeedApi::class.java)

    fun start() {
        launchCatchInScope(Dispatchers.IO) {
            val config = AppLocalConfigManager.currentCountryLang
            val ids = (feedApi().getOfflineNewsIds(OfflineNewsIdsRequest(config.country, config.lang, 20)) as? Result2.Success)
                ?.value?.data ?: return@launchCatchInScope
            for ((category, newsIds) in ids) for (id in newsIds) {
                val news = (feedApi().downloadNews(id) as? Result2.Success)?.value?.data ?: continue
                val item = DownloadItem(id, JsonUtils.getInstance().toJson(news), NewsHelper.fetchNewsContent(id), category, news.firstNewsImage ?: "", "")
                LanguageDatabase.publicDb.offlineReadingDao().insert(item.apply { timestamp = System.currentTimeMillis() })
            }
        }
    }
}
