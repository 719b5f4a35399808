package com.quadevik.livenews.feed.offline.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.news.api.FeedApi
import com.fenmero.framework.frame.utils.AppUtils
import app.db.LanguageDatabase
import app.network.Result2
import app.news.api.NewsHelper
import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.base.launchCatchInScope
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.feed.offline.list.OfflineNewsIdsRequest
import com.quadevik.livenews.feed.offline.list.OfflineViewModel
import com.tencent.mmkv.MMKV
import download.DownloadItem
import http.HttpServiceDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The categories to keep offline ("" is For you) and how many news of each. */
data class DownloadConfig(val categoryList: List<String> = listOf(""), val count: Int = 20)

/**
 * Downloads news for offline reading. [download] takes the newest ids of each channel (v1/news/ids), keeps
 * those of the chosen channels, then each news (v1/news/download) and its text, saved in the offline table
 * under its channel's name. The choice and the Wi-Fi switch are kept in the key-value store.
 */
object OfflineDownloadManager {
    private val feedApi by HttpServiceDelegate(FeedApi::class.java)
    private val store get() = MMKV.mmkvWithID("offline_download")
    private val dao get() = LanguageDatabase.publicDb.offlineReadingDao()

    /** Whether the news download by themselves on Wi-Fi. */
    var wifiAutoDownload: Boolean
        get() = store.decodeBool("wifi_auto_download", false)
        set(value) { store.encode("wifi_auto_download", value) }

    var settingsEntity: DownloadConfig
        get() = store.decodeString("config", null)?.let { JsonUtils.getInstance().fromJson(DownloadConfig::class.java, it) as DownloadConfig } ?: DownloadConfig()
        set(value) { store.encode("config", JsonUtils.getInstance().toJson(value)) }

    fun getConfig() = settingsEntity

    /** The offline page's view model while it shows, told of each news saved and of the end. */
    var downloadListener: OfflineViewModel.DownloadListener? = null
    var isContinueDownload = false
    var isPaused = false

    /** The download that the Wi-Fi switch stands for: it runs with the switch on and the device on Wi-Fi. */
    fun start() {
        val connectivity = AppUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        if (!wifiAutoDownload || network?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) != true) return
        launchCatchInScope(Dispatchers.IO) { download() }
    }

    suspend fun download() = withContext(Dispatchers.IO) {
        val config = getConfig()
        val region = AppLocalConfigManager.currentCountryLang
        val ids = (feedApi().getOfflineNewsIds(OfflineNewsIdsRequest(region.country, region.lang, config.count)) as? Result2.Success)?.value?.data
        if (ids == null) {
            withContext(Dispatchers.Main) { downloadListener?.onNetworkError() }
            return@withContext
        }
        var saved = 0
        for ((category, newsIds) in ids) if (category in config.categoryList) for (id in newsIds) {
            val news = (feedApi().downloadNews(id) as? Result2.Success)?.value?.data ?: continue
            val item = DownloadItem(id, JsonUtils.getInstance().toJson(news), NewsHelper.fetchNewsContent(id), category, news.firstNewsImage ?: "", "")
            dao.insert(item.apply { timestamp = System.currentTimeMillis() })
            saved++
            withContext(Dispatchers.Main) { downloadListener?.onSuccess(saved) }
        }
        withContext(Dispatchers.Main) { downloadListener?.onFinish() }
    }

    /** The kept news by category, newest first. */
    fun loadOfflineNews(): Map<String, List<DownloadItem>> = dao.getAll().filterNotNull().groupBy { it.category ?: "" }

    fun deleteAllOfflineNews() = dao.deleteAll()
}
