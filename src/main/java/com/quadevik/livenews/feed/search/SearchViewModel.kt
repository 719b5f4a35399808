/*
 * Backs an MVI search screen: handleAction turns each SearchAction into network, database or
 * navigation work and writes the results into SearchState. A repeating polling flow shows a random
 * trending title as the search hint every five seconds. Polling starts in onInitialize, restarts
 * after each trending load that returns data, and stops on Search. History is written to the DAO
 * on the IO dispatcher and mirrored into state, which keeps the new entry plus at most five
 * earlier ones.
 */
package com.quadevik.livenews.feed.search

import action.SearchAction
import app.news.api.SearchApi
import app.news.api.SearchRequestParams
import com.fenmero.ads.admob.NativeAdManager
import com.fenmero.framework.frame.mvi.MviViewModel
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.base.launchCatchInScope
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.feed.export.data.DiscoverTopic
import com.quadevik.livenews.feed.export.data.DiscoverTopicList
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.TrendingNewsList
import app.db.LanguageDatabase
import entity.FeedItemHolder as HistoryEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.network.Result2 as ApiResult
import router.buildPostcard as buildRoute
import http.HttpServiceDelegate as WebViewMessageBridge

/**
 * 搜索页ViewModel
 *
 * 管理搜索相关业务：
 * - 首页数据加载（热搜、热门话题、搜索历史）
 * - 搜索执行（输入、提交、删除历史）
 * - 热门新闻轮询更新
 */
class SearchViewModel(initialState: SearchState) :
    MviViewModel<SearchState, SearchAction, BaseEffect>(initialState) {
    /** 搜索API */
    private val searchApi by WebViewMessageBridge(SearchApi::class.java)

    /**
     * Holds the running polling collection so it can be cancelled before a restart and dropped
     * after Search; it is null after Search until trending data arrives again.
     */
    private var pollingJob: Job? = null

    /** 每5秒从热搜中随机取一条标题作为搜索提示 */
    private val polling = flow {
        // The loop never ends by itself; it stops only when the collecting job is cancelled, which
        // is noticed at the delay suspension.
        while (true) {
            emit(1)
            delay(5 * 1000L)
        }
    }.flowOn(Dispatchers.IO).onEach {
        // Reads the latest state on each tick; while trendingNews is empty (for example, before
        // LoadTrending succeeds) the hint is left unchanged.
        withState { state ->
            if (state.trendingNews.isNotEmpty()) {
                // Picks a uniform index in 0 until size, so with 30 trending items the hint comes
                // from index 0..29; the emptiness check above keeps random() from throwing.
                val index = state.trendingNews.indices.random()
                setState {
                    copy(searchHint = state.trendingNews[index].title)
                }
            }
        }
    }

    override fun onInitialize() {
        super.onInitialize()
        // Polling begins here, before any trending data exists, so early ticks do nothing.
        pollingJob = launchCatchInScope {
            polling.collect()
        }
    }

    /** 更新搜索历史，最多保留最近的记录 */
    private fun updateHistory(content: String?) {
        withState { state ->
            val value = content ?: return@withState
            viewModelScope.launch(Dispatchers.IO) {
                HistoryEntry(value, System.currentTimeMillis()).apply {
                    LanguageDatabase.historyDao().insert(this@apply)
                    // The size check uses the state captured before this insert: with 6 entries in
                    // state, the first row returned by getAllOrdered is deleted.
                    if (state.searchHistory.size > 5) {
                        val historyList = LanguageDatabase.historyDao().getAllOrdered()
                        if (historyList.isNotEmpty()) {
                            LanguageDatabase.historyDao().delete(historyList[0])
                        }
                    }

                    setState {
                        val list = buildList {
                            add(this@apply)

                            // The new entry goes first, followed by at most five earlier ones; for
                            // example, 7 entries in state become the new entry plus the first 5,
                            // giving 6.
                            if (searchHistory.size >= 5) {
                                addAll(searchHistory.subList(0, 5))
                            } else {
                                addAll(searchHistory)
                            }
                        }
                        copy(searchHistory = list)
                    }
                }
            }
        }
    }

    fun handleAction(action: SearchAction) {
        when (action) {
            is SearchAction.LoadTrending -> {
                viewModelScope.launch {
                    // The callback stores whatever the ad manager returns for the "search_main"
                    // placement in nativeAds.
                    NativeAdManager.loadAds("search_main", "", "", 1) {
                        setState { copy(nativeAds = it) }
                    }
                }
                viewModelScope.launch {
                    // Asks for 30 popular searches for the current country and language; a
                    // non-Success result or null data leaves state and polling untouched.
                    val result = searchApi().getPopularSearch(
                        SearchRequestParams(
                            count = 30,
                            country = AppLocalConfigManager.currentCountryLang.country,
                            lang = AppLocalConfigManager.currentCountryLang.lang
                        )
                    )

                    if (result is ApiResult.Success) {
                        val data = result.value.data
                        if (data != null) {
                            val newsList = buildList {
                                // Only id, title and recId come from the response; every other
                                // News field is empty or zero.
                                for (needNewsBean in data.trendingNews) {
                                    add(
                                        News(
                                            id = needNewsBean.newsId,
                                            url = "",
                                            title = needNewsBean.title,
                                            source = "",
                                            publishTime = 0L,
                                            updateTime = 0L,
                                            cover = "",
                                            summary = "",
                                            recId = needNewsBean.recId
                                        )
                                    )
                                }
                            }
                            // The list is published to ShareManager before it goes into this
                            // screen's state.
                            ShareManager.trendingNews = TrendingNewsList(newsList)
                            setState { copy(trendingNews = newsList) }
                            // Cancelling first keeps a single polling loop alive; without it, each
                            // LoadTrending would stack another loop writing the hint.
                            pollingJob?.cancel()
                            pollingJob = launchCatchInScope {
                                polling.collect()
                            }
                        }
                    }
                }
            }
            is SearchAction.LoadTopics -> {
                viewModelScope.launch {
                    // Requests 6 hot words; each entry is wrapped in a DiscoverTopic and stored
                    // both in ShareManager and in state.
                    val result = searchApi().getHotWords(
                        SearchRequestParams(
                            count = 6,
                            country = AppLocalConfigManager.currentCountryLang.country,
                            lang = AppLocalConfigManager.currentCountryLang.lang
                        )
                    )

                    if (result is ApiResult.Success) {
                        result.value.data?.let { list ->
                            val topics = list.map { discoverTopic ->
                                DiscoverTopic(discoverTopic)
                            }
                            ShareManager.discoverTopics = DiscoverTopicList(topics)
                            setState { copy(discoverTopics = topics) }
                        }
                    }
                }
            }
            is SearchAction.LoadHistory -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Replaces the state history with every row the DAO returns, with no trimming.
                    val list = LanguageDatabase.historyDao().getAll()
                    setState { copy(searchHistory = list) }
                }
            }
            is SearchAction.Search -> {
                // Navigates to the results route before recording history; updateHistory launches
                // its own IO coroutine, so the outer launch only schedules that call.
                buildRoute("/news/search/list")
                    .withString("extra_search", action.content)
                    .withString("extra_from", action.from)
                    .navigation()
                viewModelScope.launch(Dispatchers.IO) {
                    updateHistory(action.content)
                }
                // Polling is not restarted here; only a later successful LoadTrending brings it
                // back.
                pollingJob?.cancel()
                pollingJob = null
            }
            is SearchAction.DeleteHistory -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Reloads the full list after the delete so state matches the database.
                    LanguageDatabase.historyDao().deleteByKey(action.content)
                    val list = ArrayList<HistoryEntry>()
                    list.addAll(LanguageDatabase.historyDao().getAll())
                    setState { copy(searchHistory = list) }
                }
            }
            is SearchAction.Back -> {
                // Returns the same state, so nothing changes.
                setState { this }
            }
            is SearchAction.Submit -> {
                updateHistory(null)
            }
        }
    }
}
