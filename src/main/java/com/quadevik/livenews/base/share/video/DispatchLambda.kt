/*
 * Packs many unrelated callbacks into one Function1. The captured vars object and the idx chosen
 * at construction decide which branch invoke runs on its argument p1. Kinds 5, 14, 15 and 16 are
 * state reducers: they take a screen state in p1 and return a changed copy. The other kinds act on
 * views, view models, caches, a database connection or navigation, and most of them return Unit.
 * Each branch casts vars and p1 to the types it expects, so a caller must pair each index with a
 * matching vars object and argument type, or the cast throws ClassCastException.
 */
package com.quadevik.livenews.base.share.video

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.sqlite.SQLiteConnection
import com.quadevik.livenews.base.network.cache.CacheManager
import com.fenmero.ads.admob.NativeAdManager
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.JsonUtils
import com.fenmero.global.remoteconfig.AdConfigModel
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.ui.interact.MoreMenuView
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.base.network.cache.CacheZone
import com.quadevik.livenews.base.network.cache.PublisherCache
import com.quadevik.livenews.base.network.cache.TagCache
import com.quadevik.livenews.base.network.cache.config.videoListCacheKey
import com.quadevik.livenews.base.network.cache.config.cacheNewsItem
import com.quadevik.livenews.discover.export.data.DiscoverCity
import com.quadevik.livenews.discover.main.DiscoverViewModel as DiscoverFragment
import com.quadevik.livenews.discover.main.DiscoverState
import com.quadevik.livenews.discover.main.DiscoverStateReducer
import com.quadevik.livenews.feed.category.CategoryEvents
import com.quadevik.livenews.feed.category.HomeFeedCategoryListFragment
import com.quadevik.livenews.feed.detail.CommonDetailFragment
import com.quadevik.livenews.feed.detail.CommonDetailState
import com.quadevik.livenews.feed.detail.RenderDetailFragment
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.feed.offline.list.OfflineAction
import com.quadevik.livenews.feed.offline.list.OfflineFragment
import com.quadevik.livenews.feed.offline.list.OfflineEvent
import com.quadevik.livenews.feed.ui.NewsRightSmallImageView
import com.quadevik.livenews.main.city.ChooseCityFragment
import databinding.FragmentChooseCityBinding as CitySearchBinding
import com.quadevik.livenews.feed.category.CategoryAction as CategoryDispatchLambda
import com.quadevik.livenews.main.city.CityState
import com.quadevik.livenews.main.city.CityViewModel
import com.quadevik.livenews.payment.payout.PayoutFragment
import com.quadevik.livenews.payment.wallet.WalletFragment
import com.quadevik.livenews.story.export.data.Chapter
import com.quadevik.livenews.story.reader.main.BookReaderFragment
import com.quadevik.livenews.story.reader.main.BookReaderState
import com.quadevik.livenews.story.reader.main.view.setting.ReadSettingView
import com.quadevik.livenews.task.welfare.WelfareState
import com.quadevik.livenews.user.export.data.InviteInfo
import com.quadevik.livenews.user.export.data.WalletInfo
import com.quadevik.livenews.user.message.MessageViewState
import com.quadevik.livenews.user.message.fragment.MessageNotificationFragment
import com.quadevik.livenews.video.category.VideoCategoryState
import com.quadevik.livenews.video.category.VideoViewModel
import com.quadevik.livenews.video.detail.VideoDetailFragment
import com.quadevik.livenews.video.detail.VideoDetailState
import com.quadevik.livenews.video.export.data.SourceType
import com.quadevik.livenews.video.export.data.Video
import app.db.LanguageDatabase
import androidx.room.b_2
import com.quadevik.livenews.base.network.cache.config.videoListCacheKey as buildVideoCacheKey
import messagebinding.MessageLikeBinding
import messageitems.MessageImageItem
import mh.TextMessageItem as MessageTextItem
import router.buildPostcard
import prefs.AdPrefs
import user.UserState
import app.feed.items.VideoActionItem
import app.feed.items.VideoAdsItem
import app.feed.items.VideoCategoryItem
import app.feed.items.VideoMoreTitleItem
import app.feed.items.VideoMoreVideoItem
import app.feed.items.VideoPlayerItem
import app.feed.items.VideoTitleItem
import app.viewutils.hide
import app.viewutils.show
import loading.hideLoading
import loading.showLoading
import databinding.FragmentReaderBinding as BookReaderBinding
import java.util.Locale
import ub.submitItems

/**
 * Single-argument callback that runs one of several bound actions, chosen by [idx],
 * against the captured [vars] object.
 */
class DispatchLambda(
    val vars: Any?,
    val idx: Int,
) : Function1<Any?, Any?> {

    // Always binds the list-append action, whatever index is passed.
    constructor(vars: List<*>, idx: Int) : this(vars as Any?, 5)

    /**
     * The branch is fixed by idx at construction time. Branches 0, 1, 6, 10 to 13 and the fallback
     * use only vars and ignore p1. Any idx outside 0 to 21, negative values included, takes the
     * fallback branch that opens the tag detail page.
     */
    override fun invoke(p1: Any?): Any? = when (idx) {
        0 -> {
            (vars as ShareBigVideoDialog).dismissDialog()
            Unit
        }
        // Whatever close() returns is passed back as the result, not Unit.
        1 -> (vars as MoreMenuView).close()
        2 -> {
            val state = p1 as DiscoverState
            // The state's native ads go to the ad manager under the discover_list placement before
            // reducer 0 is dispatched to the view model imported as DiscoverFragment.
            NativeAdManager.handleNativeAds("discover_list", "", "", state.nativeAds)
            (vars as DiscoverFragment).dispatch(DiscoverStateReducer(0))
            Unit
        }
        // kind 3 left out of the built copy, the Home list's ad slot flags and category clear/flag events: the built HomeFeedCategoryListFragment has no ad slot flags and no categoryEvents() under any name, CategoryEvents no clear or flag event (HomeFeedViewModel.handleEvent only loads), no built caller constructs kind 3 and nothing would read what it sets (as HomeFeedActionHandler kind 1); its text is in the first commit.
        3 -> Unit
        4 -> {
            val state = p1 as CommonDetailState
            val newsResult = state.newsResult
            // When the detail state has no news result or no news, nothing is sent or cached, the
            // activity stays open and the branch yields null.
            newsResult?.news?.let { news ->
                RecommendFeedbackStatEvent(CommonEventValue.Feedback.HIDE).apply {
                    itemIdKey.set(news.newsId)
                    recIdKey.set(news.recId)
                    typeKey.set(RecommendFeedbackStatEvent.Type.NEWS)
                    send()
                }
                // The hidden item is written to the news cache before the screen closes.
                news.cacheNewsItem()
                val ref = vars as CommonDetailFragment
                val activity = ref.requireActivity()
                val intent = Intent().apply { putExtra("hide_news_id", news.newsId) }
                // setResult must run before finish so the calling screen receives RESULT_OK with
                // the hidden id under hide_news_id.
                activity.setResult(Activity.RESULT_OK, intent)
                ref.requireActivity().finish()
                Unit
            }
        }
        5 -> {
            val state = p1 as CommonDetailState
            // Builds a new list: the state's related news followed by the captured items. For
            // example, related [a, b] plus vars [c] gives [a, b, c]. Duplicates are kept.
            val newsMutableList = state.relatedNews.toMutableList()
            newsMutableList.apply {
                addAll(vars as List<Nothing>)
                size
            }
            // Returns a copy of the state, so the original state and its list are left unchanged.
            state.copy(relatedNews = newsMutableList.toList())
        }
        // Saves a copy of the news publisher to PublisherCache with its follow status toggled.
        // News without a publisher changes nothing.
        6 -> {
            (vars as News).publisher?.let { publisher ->
                PublisherCache.save(publisher.copy(followStatus = publisher.toggleFollowStatus()))
            }
            Unit
        }
        7 -> {
            val state = p1 as CommonDetailState
            // Opens the browse page for the news origin URL and id only when the state holds news.
            // Otherwise the branch yields null.
            state.newsResult?.news?.let { news ->
                val postcard = buildPostcard("/news/browse")
                    .withString("extra_news_url", news.originUrl)
                    .withString("extra_news_id", news.newsId)
                // vars must be a RenderDetailFragment; its from, gender and newsRecId values are
                // forwarded as extras.
                val fragment: CommonDetailFragment = vars as RenderDetailFragment
                postcard.withString("extra_from", fragment.from)
                    .withString("extra_gender", fragment.gender)
                    .withString("extra_rec_id", fragment.newsRecId)
                    .navigation()
            }
        }
        8 -> {
            val state = p1 as OfflineEvent
            // Only the empty-state event triggers an offline refresh. Every other offline event is
            // ignored.
            if (state == OfflineEvent.OfflineEmptyState) {
                val ref = vars as OfflineFragment
                ref.viewModel3.handleAction(OfflineAction.OfflineRefreshAction)
            }
            Unit
        }
        9 -> {
            val state = p1 as CityState
            val isSearchMode = state.isSearching
            // While searching, the view shows the search result instead of the full city list.
            val cities: List<DiscoverCity> = if (!isSearchMode) state.cities else state.searchResult
            val fragment = vars as ChooseCityFragment
            (fragment.binding!! as CitySearchBinding).cityScrollView.setSearchMode(isSearchMode)
            val cityView = (fragment.binding!! as CitySearchBinding).cityScrollView
            val currentCityName = state.currentCity?.cityShowName
            cityView.setCities(cities)
            // The country name is rebuilt from the entity's language and country codes through
            // Locale, in the device's default display language. For example, lang en with country
            // US yields a name such as United States.
            val currentCountry: CountryLangEntity? = state.currentCountry?.let { country ->
                country.copy(countryName = Locale(country.lang, country.country).displayCountry)
            }
            cityView.setCurrentCountryAndLang(currentCountry)
            cityView.setCurrentCityName(currentCityName)
            (fragment.binding!! as CitySearchBinding).refreshLayout.finishRefresh()
            // The empty UI shows only when the list has no cities and there is no error and no
            // loading. In search mode it also needs emptyStateEnabled. For example, a search with
            // zero results, no error and no loading, but emptyStateEnabled false, shows no empty
            // UI.
            val isError = state.isError
            // The error UI is hidden while loading. The loading spinner shows only when no cities
            // are listed, so a reload over existing rows shows no spinner.
            val isLoading = state.isLoading
            (fragment.binding!! as CitySearchBinding).cityScrollView.setShowEmptyUI(
                when {
                    isSearchMode -> cities.isEmpty() && !isError && !isLoading && state.emptyStateEnabled
                    else -> cities.isEmpty() && !isError && !isLoading
                }
            )
            (fragment.binding!! as CitySearchBinding).cityScrollView.setShowErrorUI(isError && !isLoading)
            (fragment.binding!! as CitySearchBinding).cityScrollView.setShowLoading(isLoading && cities.isEmpty())
            (fragment.binding!! as CitySearchBinding).cityScrollView.setLocateState(state.locateState)
            Unit
        }
        10 -> {
            val viewModel = vars as CityViewModel
            // CategoryAction(1) is dispatched before refresh(), so the view model receives that
            // action ahead of the reload.
            viewModel.dispatch(CategoryDispatchLambda(1))
            viewModel.refresh()
            Unit
        }
        11 -> {
            (vars as PayoutFragment).refreshData()
            Unit
        }
        12 -> {
            (vars as WalletFragment).requireActivity().finish()
            Unit
        }
        13 -> {
            val fragment = vars as BookReaderFragment
            // If the settings button is selected, the settings panel is closed first: the mask is
            // hidden, the controls are shown, the panel is hidden and the button is unselected.
            // This keeps the settings panel from staying open under the chapter list.
            if ((fragment.binding!! as BookReaderBinding).menuLayout.settingButton.isSelected) {
                (fragment.binding!! as BookReaderBinding).settingMask.hide()
                fragment.showControls(true)
                val settingView: ReadSettingView = (fragment.binding!! as BookReaderBinding).menuLayout.readSettingView
                settingView.setPanelVisible(false)
                (fragment.binding!! as BookReaderBinding).menuLayout.settingButton.isSelected = false
            }
            // The chapter list toggle and the controls update run whether or not the settings
            // panel was open.
            fragment.toggleChapterList()
            fragment.toggleControls(false, true)
            Unit
        }
        14 -> {
            val state = p1 as BookReaderState
            // Returns the reader state with the captured chapter set as current.
            state.copy(currentChapter = vars as Chapter)
        }
        15 -> {
            val oldState = p1 as WelfareState
            val info = vars as WalletInfo
            // Marks the welfare state loaded and copies the wallet figures into it. The wallet's
            // withdrawURL lands in withdrawUrl.
            oldState.copy(
                loaded = true,
                remainCoins = info.remainCoins,
                todayCoins = info.todayCoins,
                remainDollar = info.remainDollar,
                walletUrl = info.walletUrl,
                withdrawUrl = info.withdrawURL
            )
        }
        16 -> {
            val oldState = p1 as UserState
            // Returns the user state with the captured invite info; all other fields are kept.
            oldState.copy(inviteInfo = vars as InviteInfo)
        }
        17 -> {
            val state = p1 as MessageViewState
            // The refresh spinner is ended first. setList then ends any load-more spinner and
            // leaves load more enabled only while hasMore is true.
            val fragment = vars as MessageNotificationFragment
            (fragment.binding!! as MessageLikeBinding).refreshLayout.finishRefresh()
            (fragment.binding!! as MessageLikeBinding).refreshLayout.setLoadMoreEnabled(true)
            (fragment.binding!! as MessageLikeBinding).refreshLayout.setList(state.hasMore)

            val lazyAdapter = fragment.adapter
            val messages = state.messages

            when {
                // During a request with an empty adapter, the status view shows the loading
                // spinner (showEmpty maps to showLoading). Otherwise the spinner is removed, and
                // the empty layout appears only when the state marks data as arrived but holds no
                // messages.
                state.isRequest && lazyAdapter.value.items.size == 0 -> {
                    (fragment.binding!! as MessageLikeBinding).statusView.show()
                    (fragment.binding!! as MessageLikeBinding).statusView.showEmpty()
                }
                else -> {
                    (fragment.binding!! as MessageLikeBinding).statusView.showContent()
                    (fragment.binding!! as MessageLikeBinding).statusView.hide()
                    when {
                        messages.isEmpty() && state.isData -> (fragment.binding!! as MessageLikeBinding).emptyLayout.root.show()
                        else -> (fragment.binding!! as MessageLikeBinding).emptyLayout.root.hide()
                    }
                }
            }

            // A message with a null or empty imageUrl becomes a text row; any other message
            // becomes an image row.
            val messageItems = messages.map { message ->
                when {
                    message.imageUrl.isNullOrEmpty() -> MessageTextItem(message)
                    else -> MessageImageItem(message)
                }
            }
            // The adapter's rows are replaced with the mapped list as a whole.
            lazyAdapter.value.update(messageItems)
            Unit
        }
        18 -> {
            val state = p1 as VideoCategoryState
            val filteredItems = ArrayList<Any>()
            // Only Video rows are processed. Other row types, and videos with no cached copy, are
            // left out of the list that is dispatched.
            for (item in state.items) {
                if (item is Video) {
                    val zone = CacheZone.VIDEO.zone
                    // The cached JSON is read first. When it is empty, the video DAO is queried;
                    // if that DAO or its lookup gives null, the video is skipped.
                    val cacheJson = CacheManager.g(zone, buildVideoCacheKey(item.videoUniqueId()))
                    val cachedVideo: Video? = when {
                        cacheJson.isEmpty() -> LanguageDatabase.videoDao()?.getVideoById(item.videoUniqueId())
                        else -> JsonUtils.instance().fromJson(Video::class.java, cacheJson) as Video?
                    }
                    if (cachedVideo != null) {
                        var publisher = cachedVideo.publisher
                        val cachedPublisher = cachedVideo.publisher
                        if (cachedPublisher != null) {
                            // When the cached video has a publisher, it is replaced by whatever
                            // PublisherCache returns for that publisher's mediaId.
                            publisher = PublisherCache.get(cachedPublisher.mediaId)
                        }
                        // Only tags that TagCache returns for their id are kept; a cached video
                        // with no tags gets an empty list.
                        val aggregatedTags = cachedVideo.newsTag.orEmpty().mapNotNull { tag ->
                            TagCache.get(tag.id)
                        }.toMutableList()
                        // The row keeps the listed item but takes its counts, like status,
                        // publisher and tags from the cached copy.
                        filteredItems.add(
                            item.copy(
                                likeCount = cachedVideo.likeCount,
                                commentCount = cachedVideo.commentCount,
                                shareCount = cachedVideo.shareCount,
                                likeStatus = cachedVideo.likeStatus,
                                publisher = publisher,
                                newsTag = aggregatedTags
                            )
                        )
                    }
                    // Pushes the list built so far after every video item.
                    (vars as VideoViewModel).dispatch(b_2(filteredItems, 13))
                }
            }
            Unit
        }
        // kind 19 left out of the built copy, the video page's rows with its ads: it sends VideoDetailAction.VideoDetailLoadAction(1 / 3, tag, page URL),
        // loads that exist nowhere (the built VideoDetailController loads the related videos itself, with no ad loads), reads
        // nativeAds, adViews and videoId that the built VideoDetailState lacks and viewhelper.refreshView that exists nowhere;
        // the built VideoDetailFragment.render shows the same rows without the ads. Its text is in the first commit.
        19 -> Unit
        20 -> {
            val content = vars as String
            val connection = p1 as SQLiteConnection
            // Deletes every SearchEntity row whose content equals the captured string, which is
            // bound as parameter 1.
            val statement = connection.prepare("DELETE FROM SearchEntity WHERE content =?")
            // The finally block closes the statement even when binding or stepping throws.
            try {
                statement.bindText(1, content)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        21 -> {
            val tag = p1 as NewsTag
            val view = vars as NewsRightSmallImageView
            // The tag is forwarded only when the view has a tag click callback set; otherwise the
            // click does nothing.
            view.onTagClick?.invoke(tag)
            Unit
        }
        else -> {
            // vars must be a NewsTag here; it is passed to the discover detail page as the
            // extra_tag parcelable.
            buildPostcard("/discover/detail")
                .withParcelable("extra_tag", vars as NewsTag)
                .navigation()
            Unit
        }
    }
}

// The reader's binding under the names kind 13 reads: the built layout's bottom panel, its settings
// button and the page mask; the settings panel closes through hideSetting.
private val BookReaderBinding.menuLayout get() = layoutReadBottom
private val BookReaderBinding.settingMask get() = mask
private val com.quadevik.livenews.databinding.LayoutReadBottomBinding.settingButton get() = readTvSettingIv
/**
 * Hiding calls hideSetting(true); showing calls showSetting.
 */
private fun ReadSettingView.setPanelVisible(visible: Boolean) = if (visible) showSetting() else hideSetting(true)

// The likes list's names for the built refresh layout and status view: load more stays on while
// more pages follow (the spinner ends), the status view is the first load's spinner.
private fun com.scwang.smart.refresh.layout.SmartRefreshLayout.setLoadMoreEnabled(enabled: Boolean) = setEnableLoadMore(enabled)
private fun com.scwang.smart.refresh.layout.SmartRefreshLayout.setList(hasMore: Boolean) = finishLoadMore().setEnableLoadMore(hasMore)
private fun android.view.View.showEmpty() = showLoading()
private fun android.view.View.showContent() = hideLoading()

// A list's rows replaced by [items] (ub.submitItems).
private fun com.drakeet.multitype.MultiTypeAdapter.update(items: List<Any>) = submitItems(items)

// The video list's cache merge (kind 18) under the built names: the rows in videoList, the cache
// read of CacheManager and JsonUtils' shared instance.
private val VideoCategoryState.items get() = videoList
/**
 * Passes the zone and key through to CacheManager.get unchanged. Kind 18 treats an empty result as
 * a cache miss.
 */
private fun CacheManager.g(zone: String, key: String) = get(zone, key)
/**
 * Returns the shared instance that kind 18 uses to parse cached video JSON.
 */
private fun JsonUtils.Companion.instance() = getInstance()
