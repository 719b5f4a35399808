package com.quadevik.livenews.discover.main
import adapter.register

import android.view.LayoutInflater
import app.discover.DiscoverTopTopicsAdapter
import app.discover.TagAdapter
import app.discover.adapter.DiscoverTopPersonsAdapter
import app.discover.ui2.DiscoverMediaDelegate
import app.discover.ui2.DiscoverTopMediasDelegate
import com.quadevik.livenews.discover.detail.NewsItemClickHandler
import com.quadevik.livenews.discover.export.data.DiscoverHotKeywords
import com.quadevik.livenews.discover.export.data.DiscoverTopEvents
import com.quadevik.livenews.discover.export.data.DiscoverTopMedias
import discover2.DiscoverLabelsAdapter
import com.quadevik.livenews.discover.export.data.DiscoverTopPersons
import com.quadevik.livenews.discover.export.data.DiscoverTopTopics
import discover.events.DiscoverTopEventsAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.newsfeed.NewsActionListener
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.drakeet.multitype.MultiTypeAdapter
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.discover.stat.DiscoverStatEvent
import com.quadevik.livenews.feed.delegate.NewsLeftSmallImageDelegate
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.base.share.video.DispatchLambda
import discover.DiscoverPlaceHolder
import feed.ads.PlacerAdsDelegate
import androidx.work.impl.model.ActionDispatcher
import discover.NativeAds
import feed.ads.DiscoverAdsDelegate
import discover.DiscoverTrendingNews
import re.FragmentDiscoverMainBinding
import router.buildPostcard

/**
 * The Discover tab: trending news, the top topics, events, medias and persons, hot keywords and
 * the news of the followed tags, paged by pulling up; pulling down reloads everything.
 */
class DiscoverMainFragment : BaseFragment<FragmentDiscoverMainBinding>(), NewsActionListener {

    private val viewModel: DiscoverViewModel by fragmentViewModel()

    fun viewModel() = viewModel

    val adapter = MultiTypeAdapter()

    var pageSource = "home"
    var statAction = DiscoverStatEvent.Action.INIT
    var statFrom = ""
    var statStartTime = System.currentTimeMillis()
    var actionTime = 0L
    var hasShown = false

    /** Whether the parts asked for past rows 2 (key 0) and 5 (key 1) were requested. */
    val loadedFlags = hashMapOf(0 to false, 1 to false)

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentDiscoverMainBinding.inflate(inflater, container, false)

    override fun initViews() {
        val newsDelegate = NewsLeftSmallImageDelegate(this)
        adapter.register(News::class.java, newsDelegate)
        adapter.register(DiscoverTrendingNews::class.java, DiscoverTrendingDelegate(NewsLeftSmallImageDelegate(this)))
        adapter.register(NativeAds::class.java, DiscoverAdsDelegate())
        // the sections: topics and events as numbered rows with a follow button, persons as tiles
        val onTagFollow = TagSelectListener(this)
        adapter.register(DiscoverTopTopics::class.java, DiscoverTopTopicsAdapter().also {
            it.topicAdapter = MultiTypeAdapter().apply { register(NewsTag::class.java, TagAdapter(false, onTagFollow)) }
        })
        adapter.register(DiscoverTopEvents::class.java, DiscoverTopEventsAdapter().also {
            it.eventAdapter = MultiTypeAdapter().apply { register(NewsTag::class.java, TagAdapter(true, onTagFollow)) }
        })
        adapter.register(DiscoverTopPersons::class.java, DiscoverTopPersonsAdapter())
        // medias as tiles with a follow button (a follow goes through NewsItemClickHandler kind 2 to the
        // section's listener), hot keywords as labels
        adapter.register(DiscoverTopMedias::class.java, DiscoverTopMediasDelegate().also { medias ->
            medias.mainAdapter = onTagFollow
            medias.topMediasAdapter = MultiTypeAdapter().apply {
                register(NewsTag::class.java, DiscoverMediaDelegate().also { it.detailAdapter = NewsItemClickHandler(medias, 2) })
            }
        })
        adapter.register(DiscoverHotKeywords::class.java, DiscoverLabelsAdapter())
        adapter.register(DiscoverPlaceHolder::class.java, PlacerAdsDelegate())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(DiscoverRefreshListener(this))
        binding.recyclerView.addOnScrollListener(DiscoverScrollListener(this))
    }

    override fun loadData(force: Boolean) {
        viewModel.dispatch(DiscoverMainEvent.Request(1, force))
        loadPage(force)
    }

    /** The first page of the followed tags' news. */
    fun loadPage(refresh: Boolean) {
        viewModel.dispatch(DiscoverMainEvent.LoadMore(1, refresh))
    }

    fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    /** Reloads the page, e.g. when the tab is shown again. */
    fun refreshFeed() = loadData(true)

    /** Back on the tab (e.g. from a tag's page), the sections are read again, with the follows made meanwhile. */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible && hasShown) viewModel.dispatch(DiscoverMainEvent.Request(1, true))
        if (visible) hasShown = true
    }

    /** The page closes: its ads are released and dropped (base/share/video/DispatchLambda kind 2). */
    override fun onDestroy() {
        withState(viewModel, DispatchLambda(viewModel, 2))
        super.onDestroy()
    }

    /** The list is drawn by the merged dispatcher's kind 4 (sections, ads, stats). */
    override fun invalidate() = withState(viewModel) { state ->
        if (view == null) return@withState
        ActionDispatcher(this, 4).invoke(state)
    }

    override fun onNewsClicked(news: News, position: Int) {
        buildPostcard("/news/detail").withString("extra_news_id", news.newsId).withString("extra_from", "discover").navigation()
    }

    override fun onNewsDismissed(news: News) {
    }

    override fun onNewsShared(news: News, channel: String) {
    }

    override fun onTagClicked(news: News, tag: NewsTag) {
        buildPostcard("/discover/detail").withParcelable("extra_tag", tag).navigation()
    }
}
