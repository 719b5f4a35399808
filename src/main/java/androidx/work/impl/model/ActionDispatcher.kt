package androidx.work.impl.model

import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.fenmero.framework.frame.utils.JsonUtils
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.base.network.cache.CacheZone
import com.quadevik.livenews.base.network.cache.PublisherCache
import com.quadevik.livenews.base.network.cache.TagCache
import com.quadevik.livenews.base.network.cache.config.newsListCacheKey
import com.quadevik.livenews.base.network.cache.config.videoListCacheKey
import com.quadevik.livenews.base.share.data.ShareChannel
import com.quadevik.livenews.base.share.news.ShareNormalNewsDialog
import com.quadevik.livenews.base.ui.interact.MoreMenuView
import com.quadevik.livenews.discover.export.data.DiscoverHotKeywords
import com.quadevik.livenews.discover.export.data.DiscoverTopEvents
import com.quadevik.livenews.discover.export.data.DiscoverTopMedias
import com.quadevik.livenews.discover.export.data.DiscoverTopPersons
import com.quadevik.livenews.discover.export.data.DiscoverTopTopics
import com.quadevik.livenews.discover.main.DiscoverMainFragment
import com.quadevik.livenews.discover.main.DiscoverState
import com.quadevik.livenews.discover.stat.DiscoverStatEvent
import com.quadevik.livenews.discover.type.DiscoverTypeFragment
import com.quadevik.livenews.discover.type.DiscoverTypeState
import com.quadevik.livenews.discover.type.ui.DiscoverTypeMenu
import com.quadevik.livenews.feed.category.HomeFeedActionHandler as FeedStateUpdater
import com.quadevik.livenews.feed.category.HomeFeedViewModel
import com.quadevik.livenews.feed.category.HomeFeedViewState
import com.quadevik.livenews.feed.detail.CommonDetailState
import com.quadevik.livenews.feed.detail.RenderDetailFragment
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.feed.export.data.NewsTagType
import com.quadevik.livenews.feed.export.data.Publisher
import com.quadevik.livenews.payment.payout.PayoutFragment
import com.quadevik.livenews.story.reader.main.BookReaderFragment
import com.quadevik.livenews.story.reader.main.BookReaderAction
import com.quadevik.livenews.story.reader.main.BookReaderModel
import com.quadevik.livenews.task.reward.NewUserRewardDialog
import com.quadevik.livenews.task.reward.NewUserRewardManager
import com.quadevik.livenews.feed.notification.NotificationListFragment as ReadNotificationFragment
import com.quadevik.livenews.user.export.data.UserInfo
import com.quadevik.livenews.video.detail.VideoDetailFragment
import com.quadevik.livenews.video.export.data.Video
import app.db.LanguageDatabase
import app.viewutils.hide
import app.viewutils.show
import app.database.NewsDao2
import app.database.VideoDao
import com.alibaba.android.arouter.launcher.ARouter as Router
import toast.ToastUtils as CommonToast
import user.UserState
import kotlin.random.Random
import re.FragmentDiscoverMainBinding
import re.FragmentDiscoverTypeBinding
import discover.DiscoverPlaceHolder
import discover.DiscoverTrendingNews
import discover.NativeAds
import adapter.AdapterUpdater
import databinding.FragmentRenderDetailBinding
import recommend.RecommendFeedbackReport as NewsExposureStatEvent

/**
 * Function object that picks one of several handlers by actionId. Each case casts receiver and p1
 * to the types that case expects, so a receiver or argument of another type throws
 * ClassCastException. Cases 0x7 and 0xd return a new state, 0x3 returns the menu handler's result,
 * the fallback returns p1, and all other cases return Unit.
 */
class ActionDispatcher(
    val receiver: Any?,
    val actionId: Int
) : (Any?) -> Any? {
    operator override fun invoke(p1: Any?): Any? {
        val receiver = this.receiver
        when (this.actionId) {
            // Kind 0: MapHandler, written from this call.
            0x0 -> {
                val map = p1 as HashMap<*, *>
                (receiver as MapHandler).updateState(map)
                return Unit
            }
            // Left out here: kind 1 is the retry click of discover.type.ui.DiscoverTypeRecyclerView, a list view
            // the built tags-by-type page does not have (see kind 5).
            /*
            0x1 -> {
                p1 as View
                val recyclerView = receiver as DiscoverTypeRecyclerView
                val retry: ConstraintLayout = recyclerView.binding.retry
                // The retry view is hidden before the retry callback runs. With no callback set,
                // the click only hides it.
                retry.hide()
                val onRetry = recyclerView.onRetry
                if (onRetry != null) {
                    onRetry.invoke()
                }
                return Unit
            }
            */
            0x2 -> {
                p1 as View
                val channel = ShareChannel.SYSTEM
                (receiver as ShareNormalNewsDialog).share(channel, false)
                return Unit
            }
            // Kind 3: the menu's tap, joined to MoreMenuView's built handleMoreClick (ActionHandler kind 3 calls it too).
            0x3 -> {
                p1 as View
                return MoreMenuView.handleMoreClick(receiver as MoreMenuView)
            }
            // Builds the discover list in a fixed section order: trending, topics, events, media,
            // persons, hot keywords, then followed news. Sections that are null or empty are
            // skipped.
            // Kind 4: the Discover tab draws its list here (DiscoverMainFragment.invalidate); items is the
            // trending news' list (joined at the end of this file).
            0x4 -> {
                val state = p1 as DiscoverState
                val list = ArrayList<Any?>()
                val trendingNews: DiscoverTrendingNews? = state.discoverTrendingNews
                if (trendingNews != null && !trendingNews.items.isEmpty()) {
                    list.add(trendingNews)
                }
                val topTopics: DiscoverTopTopics? = state.topTopics
                val nativeAds: List<NativeAd> = state.nativeAds
                // Ad 0 is only placed right after the topics section, so it disappears when topics
                // are missing even if ads exist.
                if (topTopics != null && !topTopics.list.isEmpty()) {
                    list.add(topTopics)
                    if (!nativeAds.isEmpty()) {
                        list.add(NativeAds(nativeAds[0]))
                    }
                }
                val topEvents: DiscoverTopEvents? = state.topEvents
                if (topEvents != null && !topEvents.list.isEmpty()) {
                    list.add(topEvents)
                }
                val topMedias: DiscoverTopMedias? = state.topMedias
                if (topMedias != null && !topMedias.list.isEmpty()) {
                    list.add(topMedias)
                }
                val topPersons: DiscoverTopPersons? = state.topPersons
                // Ad 1 needs at least two ads and a non-empty persons section.
                if (topPersons != null && !topPersons.list.isEmpty()) {
                    list.add(topPersons)
                    if (nativeAds.size > 0x1) {
                        list.add(NativeAds(nativeAds[0x1]))
                    }
                }
                val hotLabels: DiscoverHotKeywords? = state.hotLabels
                if (hotLabels != null && !hotLabels.list.isEmpty()) {
                    list.add(hotLabels)
                }
                val followNews = state.followNews
                if (followNews != null) {
                    val followItems = ArrayList<Any?>()
                    followItems.addAll(followNews)
                    // An ad goes at position 3 or 4 once the followed news are long enough
                    if (nativeAds.size > 0x2 && followItems.size >= 0x4) {
                        val index = (0x3..0x4).random(Random.Default)
                        followItems.add(index, NativeAds(nativeAds[0x2]))
                    }
                    list.addAll(followItems)
                }
                // The trailing placeholder is only added when something else is shown, so an empty
                // state submits an empty list.
                if (!list.isEmpty()) {
                    list.add(DiscoverPlaceHolder(true))
                }
                val fragment = receiver as DiscoverMainFragment
                val isError = state.isError
                // Loading stays visible only while there is no content and no error. The error
                // view is VISIBLE only when the error has nothing to show behind it, otherwise
                // GONE.
                if (isError || !list.isEmpty()) {
                    (fragment.binding!! as FragmentDiscoverMainBinding).loading.hide()
                }
                (fragment.binding!! as FragmentDiscoverMainBinding).errorView.visibility =
                    if (isError && list.isEmpty()) 0x0 else 0x8
                (fragment.binding!! as FragmentDiscoverMainBinding).refreshLayout.setEnableLoadMore(state.hasMore)
                if (!state.isRequesting) {
                    (fragment.binding!! as FragmentDiscoverMainBinding).refreshLayout.finishRefresh()
                    (fragment.binding!! as FragmentDiscoverMainBinding).refreshLayout.finishLoadMore(true)
                }
                fragment.adapter.apply { items = list.filterNotNull(); notifyDataSetChanged() }
                // Stats are only reported once data is shown. Resetting statAction to NONE after
                // the INIT report keeps the refresh/more block below from reporting the same load
                // twice.
                if (!list.isEmpty()) {
                    val initAction = DiscoverStatEvent.Action.INIT
                    if (fragment.statAction == initAction) {
                        // Elapsed time since the action started, e.g. start 1000 and now 1350
                        // gives 350 ms. statStartTime is zeroed after each report.
                        val costTime = System.currentTimeMillis() - fragment.statStartTime
                        val event = DiscoverStatEvent(initAction)
                        event.count.set(list.size)
                        event.from.set(fragment.statFrom)
                        event.costTime.set(costTime)
                        event.hasFollow.set(if (!followNews.isEmpty()) "yes" else "no")
                        event.report()
                        fragment.statFrom = ""
                        fragment.statAction = DiscoverStatEvent.Action.NONE
                        fragment.statStartTime = 0L
                    }
                    val action = fragment.statAction
                    if (action == DiscoverStatEvent.Action.ACTION_REFRESH || action == DiscoverStatEvent.Action.ACTION_MORE) {
                        val costTime = System.currentTimeMillis() - fragment.statStartTime
                        val event = DiscoverStatEvent(fragment.statAction)
                        event.count.set(list.size)
                        event.from.set(fragment.statFrom)
                        event.costTime.set(costTime)
                        event.hasFollow.set(if (!followNews.isEmpty()) "yes" else "no")
                        event.report()
                        fragment.statFrom = ""
                        fragment.statAction = DiscoverStatEvent.Action.NONE
                        fragment.statStartTime = 0L
                    }
                }
                return Unit
            }
            // Marks exactly one menu entry as chosen for a known tag type. An unknown type leaves
            // the menu as it was.
            // Left out here: kind 5 draws a tags-by-type page other than the built one: its list, refresh layout,
            // loading and retry inside a view of their own, discover.type.ui.DiscoverTypeRecyclerView (exists
            // nowhere: binding, setData, updateEmptyState, adapter), and the menu as five bound tabs with setChoose
            // (menu.binding.media/event/...). The built DiscoverTypeFragment is one list under a menu of plain tabs;
            // bringing it in would rebuild that page, its layout and its menu (a redesign, not a join).
            /*
            0x5 -> {
                val state = p1 as DiscoverTypeState
                val fragment = receiver as DiscoverTypeFragment
                val menu: DiscoverTypeMenu = (fragment.binding!! as FragmentDiscoverTypeBinding).menu
                val mediaType = NewsTagType.TagTypeMedia.tagType
                val currentType = state.currentType
                val menuBinding = menu.binding
                if (currentType == mediaType) {
                    menuBinding.media.setChoose(true)
                    menuBinding.event.setChoose(false)
                    menuBinding.topic.setChoose(false)
                    menuBinding.person.setChoose(false)
                    menuBinding.keyword.setChoose(false)
                } else if (currentType == NewsTagType.TagTypeEvent.tagType) {
                    menuBinding.media.setChoose(false)
                    menuBinding.event.setChoose(true)
                    menuBinding.topic.setChoose(false)
                    menuBinding.person.setChoose(false)
                    menuBinding.keyword.setChoose(false)
                } else if (currentType == NewsTagType.TagTypeTopic.tagType) {
                    menuBinding.media.setChoose(false)
                    menuBinding.event.setChoose(false)
                    menuBinding.topic.setChoose(true)
                    menuBinding.person.setChoose(false)
                    menuBinding.keyword.setChoose(false)
                } else if (currentType == NewsTagType.TagTypePerson.tagType) {
                    menuBinding.media.setChoose(false)
                    menuBinding.event.setChoose(false)
                    menuBinding.topic.setChoose(false)
                    menuBinding.person.setChoose(true)
                    menuBinding.keyword.setChoose(false)
                } else if (currentType == NewsTagType.TagTypeKeyword.tagType) {
                    menuBinding.media.setChoose(false)
                    menuBinding.event.setChoose(false)
                    menuBinding.topic.setChoose(false)
                    menuBinding.person.setChoose(false)
                    menuBinding.keyword.setChoose(true)
                }
                val recyclerView: DiscoverTypeRecyclerView = (fragment.binding!! as FragmentDiscoverTypeBinding).recyclerView
                val currentList: List<NewsTag> = state.currentList
                recyclerView.setData(currentList)
                // When the request is finished, loading is hidden and the empty/error view follows
                // the current list and error flag.
                if (!state.isRequesting) {
                    val recyclerBinding = (fragment.binding!! as FragmentDiscoverTypeBinding).recyclerView.binding
                    recyclerBinding.refreshLayout.q()
                    recyclerBinding.refreshLayout.p(true)
                    recyclerBinding.loading.hide()
                    val binding = fragment.binding!! as FragmentDiscoverTypeBinding
                    val empty = currentList.isEmpty()
                    binding.recyclerView.updateEmptyState(empty, state.isError)
                } else {
                    (fragment.binding!! as FragmentDiscoverTypeBinding).recyclerView.updateEmptyState(false, false)
                    val typeRecyclerView = (fragment.binding!! as FragmentDiscoverTypeBinding).recyclerView
                    if (typeRecyclerView.adapter.items.size <= 0) {
                        val recyclerBinding = typeRecyclerView.binding
                        recyclerBinding.loading.show()
                        recyclerBinding.retry.hide()
                    }
                }
                (fragment.binding!! as FragmentDiscoverTypeBinding).recyclerView.binding.refreshLayout.y(state.currentHasMore)
                return Unit
            }
            // Rebuilds the feed from cached copies so counts, like status, publisher and tags
            // reflect the latest local data.
            */
            // Kind 6: FeedStateUpdater is the Home feed's HomeFeedActionHandler (its kind 2 replaces the feeds).
            0x6 -> {
                val state = p1 as HomeFeedViewState
                val list = ArrayList<Any?>()
                for (item in state.feeds) {
                    if (item is Video) {
                        val zone = CacheZone.VIDEO.zone
                        val json = com.quadevik.livenews.base.network.cache.CacheManager.get(
                            zone,
                            videoListCacheKey(item.videoId)
                        )
                        // An empty cached JSON string means no cache entry, and the database is
                        // used instead. A null DAO gives no cached copy.
                        val cached: Video?
                        if (json.length == 0) {
                            val videoDao: VideoDao? = LanguageDatabase.videoDao()
                            cached = if (videoDao != null) {
                                videoDao.getVideoById(item.videoId)
                            } else {
                                null
                            }
                        } else {
                            cached = JsonUtils.getInstance().fromJson(Video::class.java, json) as Video?
                        }
                        // Videos and news with no cached copy are dropped from the rebuilt list,
                        // not kept in their old form.
                        if (cached != null) {
                            var publisher: Publisher? = cached.publisher
                            val cachedPublisher = cached.publisher
                            if (cachedPublisher != null) {
                                // The publisher is replaced by the PublisherCache entry for its
                                // mediaId whenever the cached item has one.
                                publisher = PublisherCache.get(cachedPublisher.mediaId)
                            }
                            val tags = ArrayList<NewsTag>()
                            val newsTag = cached.newsTag
                            if (newsTag != null) {
                                for (tag in newsTag) {
                                    // Only tags found in TagCache are kept. Tags missing from the
                                    // cache are left out.
                                    val cachedTag = TagCache.get(tag.id)
                                    if (cachedTag != null) {
                                        tags.add(cachedTag)
                                    }
                                }
                            }
                            val commentCount = cached.commentCount
                            list.add(
                                item.copy(
                                    likeCount = cached.likeCount,
                                    commentCount = commentCount,
                                    shareCount = cached.shareCount,
                                    likeStatus = cached.likeStatus,
                                    publisher = publisher,
                                    newsTag = tags
                                )
                            )
                        }
                    } else if (item is News) {
                        val zone = CacheZone.NEWS.zone
                        val json = com.quadevik.livenews.base.network.cache.CacheManager.get(
                            zone,
                            newsListCacheKey(item.newsId)
                        )
                        val cached: News?
                        if (json.length == 0) {
                            val newsDao: NewsDao2? = LanguageDatabase.newsDao()
                            cached = if (newsDao != null) {
                                newsDao.findNews(item.newsId)
                            } else {
                                null
                            }
                        } else {
                            cached = JsonUtils.getInstance().fromJson(News::class.java, json) as News?
                        }
                        if (cached != null) {
                            var publisher: Publisher? = cached.publisher
                            val cachedPublisher = cached.publisher
                            if (cachedPublisher != null) {
                                publisher = PublisherCache.get(cachedPublisher.mediaId)
                            }
                            val tags = ArrayList<NewsTag>()
                            val newsTag = cached.newsTag
                            if (newsTag != null) {
                                for (tag in newsTag) {
                                    val cachedTag = TagCache.get(tag.id)
                                    if (cachedTag != null) {
                                        tags.add(cachedTag)
                                    }
                                }
                            }
                            val commentNum = cached.commentNum
                            val likeCount = cached.likeCount
                            val shareNum = cached.shareNum
                            val viewCount = cached.viewCount
                            val collectionTime = cached.collectionTime
                            list.add(
                                item.copy(
                                    likeCount = likeCount,
                                    viewCount = viewCount,
                                    likeStatus = cached.likeStatus,
                                    commentNum = commentNum,
                                    shareNum = shareNum,
                                    publisher = publisher,
                                    newsTag = tags,
                                    collectionTime = collectionTime
                                )
                            )
                        }
                    } else {
                        // Items that are neither Video nor News pass through unchanged.
                        list.add(item)
                    }
                    // setState runs after every item, each time with the list built so far. With
                    // no feeds it is never called.
                    val updater = FeedStateUpdater(list, 0x2)
                    (receiver as HomeFeedViewModel).setState(updater)
                }
                return Unit
            }
            // Reducer that swaps in the related news held by receiver. refreshVersion is bumped,
            // e.g. 4 to 5, so the new state differs from the old one even when the list content is
            // equal.
            0x7 -> {
                val state = p1 as CommonDetailState
                val version = state.refreshVersion + 1L
                @Suppress("UNCHECKED_CAST")
                return state.copy(
                    relatedNews = receiver as ArrayList<News>,
                    refreshVersion = version
                )
            }
            // Reports news exposure in the detail screen. Nothing happens with no news or a layout
            // manager that is not a LinearLayoutManager.
            // Kind 8: NewsExposureStatEvent is RecommendFeedbackReport; the list is the article's more-news list
            // (names joined at the end of this file). The article's scroll listener runs it.
            0x8 -> {
                val state = p1 as CommonDetailState
                val news: List<News> = state.news
                if (news.isEmpty()) {
                    return Unit
                }
                val fragment = receiver as RenderDetailFragment
                if ((fragment.binding!! as FragmentRenderDetailBinding).recyclerView.layoutManager != null) {
                    if ((fragment.binding!! as FragmentRenderDetailBinding).recyclerView.layoutManager is LinearLayoutManager) {
                        val layoutManager: RecyclerView.LayoutManager? =
                            (fragment.binding!! as FragmentRenderDetailBinding).recyclerView.layoutManager
                        val linearLayoutManager = layoutManager as LinearLayoutManager
                        var findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                        val findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                        val visiblePositions = ArrayList<Int>()
                        // Walks first to last visible position inclusive, keeping only positions
                        // whose view is attached and has a visible rectangle on screen.
                        if (findFirstVisibleItemPosition <= findLastVisibleItemPosition) {
                            while (true) {
                                val view = linearLayoutManager.findViewByPosition(findFirstVisibleItemPosition)
                                if (view != null && view.getGlobalVisibleRect(Rect())) {
                                    visiblePositions.add(Integer.valueOf(findFirstVisibleItemPosition))
                                }
                                if (findFirstVisibleItemPosition == findLastVisibleItemPosition) {
                                    break
                                }
                                findFirstVisibleItemPosition++
                            }
                        }
                        val newIds = ArrayList<String>()
                        for (position in visiblePositions) {
                            val index = position.toInt()
                            // Positions past the end of the news list have no news item and are
                            // skipped.
                            if (index >= news.size) {
                                continue
                            }
                            val uniqueId = news[index].uniqueId
                            val visitedKeys = fragment.visitedKeys
                            // visitedKeys makes each uniqueId report at most once per fragment.
                            // Empty ids are never reported.
                            if (!visitedKeys.contains(uniqueId) && uniqueId.length > 0) {
                                visitedKeys.add(uniqueId)
                                newIds.add(uniqueId)
                            }
                        }
                        if (!newIds.isEmpty()) {
                            val event = NewsExposureStatEvent()
                            event.from.set(RecommendFeedbackStatEvent.From.NEWS_DETAIL.value)
                            // Ids are joined with commas, e.g. "a1,b2".
                            event.ids.set(newIds.joinToString(","))
                            event.type.set(RecommendFeedbackStatEvent.Type.NEWS)
                            event.report()
                            newIds.toString()
                        }
                        return Unit
                    }
                }
                return Unit
            }
            0x9 -> {
                p1 as View
                (receiver as PayoutFragment).requireActivity().finish()
                return Unit
            }
            0xa -> {
                p1 as View
                // Reloads the book by dispatching a load intent with the fragment's current
                // bookId.
                val fragment = receiver as BookReaderFragment
                val model: BookReaderModel = fragment.viewModel
                val bookId = fragment.bookId
                model.dispatch(BookReaderAction.LoadBook(null, bookId, ""))
                return Unit
            }
            // Navigates to the deep link from the cached new-user reward status, then closes the
            // dialog.
            0xb -> {
                p1 as View
                Router.getInstance()
                    .build(NewUserRewardManager.newUserRewardStatusCache.deepLink)
                    .navigation()
                (receiver as NewUserRewardDialog).closeDialog()
                return Unit
            }
            0xc -> {
                p1 as View
                (receiver as ReadNotificationFragment).requireActivity().finish()
                return Unit
            }
            0xd -> {
                val state = p1 as UserState
                return state.copy(userInfo = receiver as UserInfo)
            }
            // Only Toast effects show a message. Idle and every other effect are ignored.
            0xe -> {
                val effect = p1 as BaseEffect
                if (effect !is BaseEffect.Idle && effect is BaseEffect.Toast) {
                    CommonToast.makeText(
                        (receiver as VideoDetailFragment).requireContext(),
                        effect.message,
                        0x3e8
                    ).show()
                }
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (receiver as (Any?) -> Any?).invoke(p1)
                return p1
            }
        }
    }
}

/** The article's related news, under the name kind 8 reads. */
private val CommonDetailState.news get() = relatedNews

/** The article's more-news list, under the name kind 8 reads. */
private val FragmentRenderDetailBinding.recyclerView get() = newsMoreRecycler

/** The reported ids, under the name kind 8 sets. */
private val NewsExposureStatEvent.ids get() = recIds

/** The trending news' list, under the name kind 4 reads. */
private val DiscoverTrendingNews.items get() = list
