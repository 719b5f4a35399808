package com.quadevik.livenews.feed.category

import app.news.api.NewsHelper
import com.quadevik.livenews.video.export.data.SourceType
import com.quadevik.livenews.video.export.data.Video
import api.DiscoverHttpService
import app.feed.CategoryInfo
import app.feed.CityRequest
import app.network.Response2
import app.network.Result2
import app.news.api.FeedApi
import app.news.api.NewsListRequest
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.quadevik.livenews.base.share.dialog.ShareItemClickHandler
import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.base.launchCatch
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.local.LocationStorage
import com.quadevik.livenews.base.network.cache.CacheManager
import com.quadevik.livenews.base.network.cache.CacheZone
import com.quadevik.livenews.base.network.cache.cacheRequest
import com.quadevik.livenews.base.network.cache.config.NewsCategoryCacheConfig
import com.quadevik.livenews.base.network.cache.config.NewsListCacheConfig
import com.quadevik.livenews.feed.export.data.DiffableItem
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsFeedCategory
import com.quadevik.livenews.feed.service.request
import discover.DiscoverListRequest
import feeditem.ForYouTrendingData
import http.HttpServiceDelegate
import story.BookStoryApi
import storymodel.HotBookListRequest
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The home feed: the channels (categoryList) for the tabs and the channel picker, and one channel's
 * news list (feeds), paged. The first page comes through the list cache (shown at once when
 * cached, then replaced by the server's); later pages are appended. A failed load sets isError.
 */
class HomeFeedViewModel(initialState: HomeFeedState) : MavericksViewModel<HomeFeedState>(initialState) {
    private val feedApi by HttpServiceDelegate(FeedApi::class.java)
    private val discoverApi by HttpServiceDelegate(DiscoverHttpService::class.java)
    private val bookApi by HttpServiceDelegate(BookStoryApi::class.java)

    fun handleEvent(event: CategoryEvents) {
        when (event) {
            CategoryEvents.FetchCategories -> fetchCategories()
            is CategoryEvents.LoadRecommend -> loadFeed(NewsHelper.forYouCategory, false)
            is CategoryEvents.LoadCategory -> withState { state ->
                (NewsHelper.getTabCategories() + state.categoryList).firstOrNull { it.cateId == event.cateId }?.let { loadFeed(it, false) }
            }
        }
    }

    private fun fetchCategories() {
        val config = AppLocalConfigManager.currentCountryLang
        // the channels held are of the region asked before until this region's arrive
        setState { copy(categoryChanged = false) }
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                NewsCategoryCacheConfig(config.country, config.lang).request(config.country, config.lang) { data, _, _ ->
                    if (data != null) setState { copy(categoryList = data.categoryList, categoryChanged = true) }
                }
            }
        }
    }

    /** The list's YouTube videos (DiscoverActionLambda kind 1, for a YouTube video of the list). */
    fun youtubeVideos(): List<Video> = com.airbnb.mvrx.withState(this) { s -> s.feeds.filterIsInstance<Video>().filter { it.sourceType == SourceType.YOUTUBE.type } }

    /** The list's videos of every other source (DiscoverActionLambda kind 1). */
    fun videos(): List<Video> = com.airbnb.mvrx.withState(this) { s -> s.feeds.filterIsInstance<Video>().filter { it.sourceType != SourceType.YOUTUBE.type } }

    /** Loads the first page of [category] again ([refresh]) or the page after the last one loaded. */
    fun loadFeed(category: NewsFeedCategory, refresh: Boolean) = withState { state ->
        if (!refresh && (!state.hasMore || state.page == null || !state.isFinish)) return@withState
        val page = if (refresh) 1 else state.page!! + 1
        val before = if (refresh) emptyList() else state.feeds
        val startTime = System.currentTimeMillis()
        setState { copy(isError = false, isFinish = false) }
        if (refresh && category.cateId == FOR_YOU) loadBlocks()
        val config = NewsListCacheConfig(category.cateId, 1, true)
        if (refresh && category.cateId > 0) {
            // a channel's first page: FeedNewsListLambda loads it through the list cache, the kept page if that fails
            FeedNewsListLambda(category.cateId.toString(), this, page, PAGE_SIZE, config, refresh).invoke(state)
            return@withState
        }
        if (refresh && category.cateId == FOR_YOU && CacheManager.get(CacheZone.NEWS.zone, config.cacheKey()).isEmpty()) {
            // nothing of the tab is kept yet: its start-up list comes first
            StartupForYouLambda(config, this, page, PAGE_SIZE).invoke(state)
            return@withState
        }
        val onError = FeedListRetryHandler(page, PAGE_SIZE, state.nativeAds.size, startTime, this, state, refresh)
        viewModelScope.launchCatch(Dispatchers.IO, CoroutineStart.DEFAULT, null, false, onError) {
            if (refresh && category.cateId != HEADLINES) {
                cacheRequest(config, { data: CategoryInfo?, fromNetwork: Boolean, isFinal: Boolean ->
                    updateFeedList("feed_list", page, PAGE_SIZE, startTime, fromNetwork, isFinal, data, before, state.nativeAds.size)
                }) { fetchList(category, page) }
            } else {
                updateFeedList("feed_list", page, PAGE_SIZE, startTime, true, true, fetchPage(category, page), before, state.nativeAds.size)
            }
        }
    }

    /**
     * Shows one loaded [page]: [data]'s items after [feeds] (the rows of the pages before it), with
     * the paging of [data]. No [data] in the last answer ([isFinal]) keeps the rows shown and sets
     * the error flag.
     */
    fun updateFeedList(
        source: String,
        page: Int,
        pageSize: Int,
        startTime: Long,
        fromNetwork: Boolean,
        isFinal: Boolean,
        data: CategoryInfo?,
        feeds: List<DiffableItem>,
        adCount: Int
    ) {
        if (data == null) {
            if (isFinal) setState { copy(isError = true, isFinish = true) }
            return
        }
        val list = ArrayList(feeds)
        for (item in data.items) {
            val row = item as? DiffableItem ?: runCatching { JsonUtils.getInstance().fromJson(JsonUtils.getInstance().toJson(item), News::class.java) }.getOrNull()
            if (row != null && list.none { it.uniqueId == row.uniqueId }) list.add(row)
        }
        setState { HomeFeedCategoryStateUpdater(data, list, page, isFinal).invoke(this) as HomeFeedState }
    }

    /** The For you tab's start-up list at [step] (v1/feed/startupforyou). */
    suspend fun startupForYou(step: Long): Result2<Response2<CategoryInfo>> {
        val config = AppLocalConfigManager.currentCountryLang
        return feedApi().getStartupForYou(config.country, config.lang, step)
    }

    /**
     * The For you list's blocks: where each goes (v1/feed/foryouposition), then what each of them
     * shows: the top stories, the trending news and top persons of the discover index, the weather
     * of the chosen city and the most read books.
     */
    private fun loadBlocks() {
        val config = AppLocalConfigManager.currentCountryLang
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val positions = (feedApi().getForYouPosition(config.country, config.lang, 0) as? Result2.Success)?.value?.data.orEmpty()
                setState { copy(positions = positions) }
                val types = positions.map { it.type }.toSet()
                if (HomeFeedState.BLOCK_TOP_STORIES in types) {
                    val request = NewsListRequest(page = 1, count = PAGE_SIZE, country = config.country, lang = config.lang, state = null, city = null)
                    val news = (feedApi().getTopStories(request) as? Result2.Success)?.value?.data?.news
                    if (news != null) setState { copy(topStories = news) }
                }
                if (HomeFeedState.BLOCK_TRENDING in types || HomeFeedState.BLOCK_PERSONS in types || HomeFeedState.BLOCK_MEDIAS in types) {
                    val index = (discoverApi().getIndex(DiscoverListRequest(PAGE_SIZE, config.country, config.lang, 1, 0)) as? Result2.Success)?.value?.data
                    if (index != null) setState { copy(forYouTrendingStories = ForYouTrendingData(index.trendingNews.list), topPersons = index.topPersons, topMedias = index.topMedias) }
                }
                val city = LocationStorage.currentCity
                if (HomeFeedState.BLOCK_WEATHER in types && city != null) {
                    val weather = (discoverApi().getWeather(city) as? Result2.Success)?.value?.data
                    if (weather != null) setState { HomeFeedActionHandler(weather, 0).invoke(this) as HomeFeedState }
                }
                if (HomeFeedState.BLOCK_STORY in types) {
                    val books = (bookApi().getHotBookList(HotBookListRequest(config.country, config.lang, "", 1)) as? Result2.Success)?.value?.data?.items
                    if (books != null) setState { copy(books = books) }
                }
            }
        }
    }

    /** Takes [news] out of the list. */
    fun hide(news: News) = setState {
        HomeFeedActionHandler(ArrayList(feeds.filterNot { it is News && it.newsId == news.newsId }), 2).invoke(this) as HomeFeedState
    }

    private suspend fun fetchPage(category: NewsFeedCategory, page: Int): CategoryInfo? {
        if (category.cateId != HEADLINES) return (fetchList(category, page) as? Result2.Success)?.value?.data
        val config = AppLocalConfigManager.currentCountryLang
        val request = NewsListRequest(page = page, count = PAGE_SIZE, country = config.country, lang = config.lang, state = null, city = null)
        return (feedApi().getHeadlines(request) as? Result2.Success)?.value?.data?.let { CategoryInfo(it.news, it.recId, it.hasMore) }
    }

    /** A channel's page as [request] asks for it (v1/feed/list). */
    suspend fun fetchList(request: CityRequest): Result2<Response2<CategoryInfo>> = feedApi().getFeedList(request)

    /** A request for native ads of the list: up to [size] held in all ([FeedNewsListLambda] asks for one more than held);
     *  [source] and [scene] are the ad report's (ShareItemClickHandler kind 2 hands them to the ad manager). */
    data class AdRequest(val size: Int, val refresh: Boolean, val source: String = "", val scene: String = "")

    /** Set while a load of native ads runs; FeedLambda kind 0 clears it when the ads are in the state. */
    var isLoadingAds = false
    private val pendingAdRequests = ArrayDeque<AdRequest>()

    /** Queues a load of native ads up to [count] held; one load runs at a time. */
    fun loadMore(count: Int, adUnitId: String, adOptions: String, refresh: Boolean) {
        pendingAdRequests.addLast(AdRequest(count, refresh))
        if (!isLoadingAds) refreshAds()
    }

    /** Starts the next queued load of native ads (ShareItemClickHandler kind 2); FeedLambda kind 0 takes the ads that filled. */
    fun refreshAds() {
        val request = pendingAdRequests.removeFirstOrNull() ?: return
        isLoadingAds = true
        withState(ShareItemClickHandler(2, request, this))
    }

    /** A reducer handed in as a function of the state (FeedLambda's ad branch). */
    fun setState(reducer: Function<Any?>) = setState { (reducer as (Any?) -> Any?)(this) as HomeFeedState }

    private suspend fun fetchList(category: NewsFeedCategory, page: Int): Result2<Response2<CategoryInfo>> {
        val config = AppLocalConfigManager.currentCountryLang
        val request = CityRequest(page, "", config.country, config.lang, if (category.cateId > 0) category.cateId.toString() else "0", "", PAGE_SIZE, 20, 64)
        return when (category.cateId) {
            FOLLOWING -> feedApi().getFollowingFeed(request)
            FOR_YOU -> feedApi().getForYouFeed(request)
            LOCAL -> feedApi().getLocalFeed(request)
            else -> feedApi().getFeedList(request)
        }
    }

    /** A new view model starts with the region's cached channels, so a screen has them at once. */
    companion object : MavericksViewModelFactory<HomeFeedViewModel, HomeFeedState> {
        override fun initialState(viewModelContext: ViewModelContext): HomeFeedState {
            val config = AppLocalConfigManager.currentCountryLang
            val cached = runCatching { NewsCategoryCacheConfig(config.country, config.lang).cachedData().second }.getOrNull()
            return HomeFeedState(categoryList = cached?.categoryList.orEmpty())
        }

        const val PAGE_SIZE = 10
        private const val FOLLOWING = -1
        private const val FOR_YOU = -2
        private const val LOCAL = -3
        private const val HEADLINES = -5
    }
}
