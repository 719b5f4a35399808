/*
 * Shows the news list of the channel handed in by newInstance and draws it from HomeFeedViewModel.
 * Every load goes through loadFeed, and every state change goes through invalidate, which picks
 * the error, empty or loading view and submits the rows. Rows are matched to delegates by class,
 * and news and tags are matched further by their fields. An article opens through an activity
 * result, so a news item hidden inside it can leave the list. Hiding a row removes it at once,
 * then sends a feedback event and reports the item to the server.
 */
package com.quadevik.livenews.feed.category

import adapter.register
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.core.LogisticsCenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.AdapterUpdater
import app.handlers.ActionHandler2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.ReportFeedSpamRequest
import app.news.api.FeedApi
import app.newsfeed.NewsActionListener
import bindings.HomeFeedCategoryListBinding
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.launchCatchInScope
import com.quadevik.livenews.base.share.data.ShareLinkSource
import com.quadevik.livenews.base.share.dialog.BottomShareDialog
import com.quadevik.livenews.feed.delegate.BigImageNewsDelegate
import com.quadevik.livenews.feed.delegate.HeadlineImageNewsDelegate
import com.quadevik.livenews.feed.delegate.NewsLeftSmallImageDelegate
import com.quadevik.livenews.feed.delegate.NewsThreeImageDelegate
import com.quadevik.livenews.feed.delegate.PersonDelegate
import com.quadevik.livenews.feed.delegate.MediaDelegate
import com.quadevik.livenews.feed.export.data.NewsTagType
import com.quadevik.livenews.feed.delegate.StoryLeftSmallImageDelegate
import com.quadevik.livenews.feed.delegate.TopStoriesDelegate
import com.quadevik.livenews.feed.delegate.TrendingNowDelegate
import com.quadevik.livenews.feed.delegate.WeatherDelegate
import com.quadevik.livenews.feed.delegate.NewsOnlyTitleDelegate
import com.quadevik.livenews.feed.delegate.NewsTwoImageDelegate
import com.quadevik.livenews.feed.export.data.NewsLayout
import com.quadevik.livenews.feed.export.data.DiffableItem
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsFeedCategory
import com.quadevik.livenews.feed.export.data.FeedStory
import com.quadevik.livenews.discover.export.data.WeatherResult
import app.feed.delegates.AdDelegate
import app.feed.delegates.ReadTaskDelegate
import app.feedcallback.CallbackAdapter
import feeditem.AdItem
import feeditem.ForYouTrendingData
import feeditem.ReadTaskItem
import feeditem.TopStoriesItem
import com.quadevik.livenews.feed.export.data.NewsTag
import feed.ads.FeedItemDiffCallback
import http.HttpServiceDelegate
import kotlinx.coroutines.Dispatchers

/**
 * One channel's news list on the Home tab: pull to refresh, the next page when the end shows, the error state
 * with retry and the empty state. A row opens its article ("/news/detail"); hiding a row removes it
 * and reports it (v1/feed/reportspam).
 */
class HomeFeedCategoryListFragment : BaseFragment<HomeFeedCategoryListBinding>(), NewsActionListener {
    /**
     * requireArguments and !! throw when the fragment was not made by newInstance, which is what
     * sets ARG_CATEGORY.
     */
    val category: NewsFeedCategory by lazy { requireArguments().getParcelable<NewsFeedCategory>(ARG_CATEGORY)!! }
    val viewModel: HomeFeedViewModel by fragmentViewModel()
    private val feedApi by HttpServiceDelegate(FeedApi::class.java)
    private val adapter = AdapterUpdater(FeedItemDiffCallback())

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        HomeFeedCategoryListBinding.inflate(inflater, container, false)

    override fun initViews() {
        // a row per news layout: title only, two images when the news has them, else a small image
        adapter.register(News::class).to(
            NewsOnlyTitleDelegate(this), NewsTwoImageDelegate(this), NewsThreeImageDelegate(this), NewsLeftSmallImageDelegate(this),
            BigImageNewsDelegate(this), HeadlineImageNewsDelegate(this)
        ).withKotlinClassLinker { _, news ->
            val images = news.newsImages?.size ?: 0
            // The first match wins. A big-image layout with no images falls through to the image
            // count, so 0 images give the small-image row and 3 images give the three-image row.
            when {
                news.layout == NewsLayout.ONLY_TITLE_LAYOUT.type -> NewsOnlyTitleDelegate::class
                news.layout == NewsLayout.BIG_IMAGE_TITLE_LAYOUT.type && images > 0 -> BigImageNewsDelegate::class
                news.layout == NewsLayout.HEADLINE_IMAGE_TITLE_LAYOUT.type && images > 0 -> HeadlineImageNewsDelegate::class
                // Three or more images are checked before two; in the other order, a news item
                // with 4 images would get the two-image row.
                images >= 3 -> NewsThreeImageDelegate::class
                images >= 2 -> NewsTwoImageDelegate::class
                else -> NewsLeftSmallImageDelegate::class
            }
        }
        // the blocks of the For you list (HomeFeedState.rows)
        adapter.register(TopStoriesItem::class.java, TopStoriesDelegate(this))
        adapter.register(ForYouTrendingData::class.java, TrendingNowDelegate(this))
        adapter.register(WeatherResult::class.java, WeatherDelegate())
        // the top persons and the media rows (tags of the media type)
        adapter.register(NewsTag::class).to(PersonDelegate(), MediaDelegate()).withKotlinClassLinker { _, tag ->
            if (tag.type == NewsTagType.TagTypeMedia.tagType) MediaDelegate::class else PersonDelegate::class
        }
        adapter.register(FeedStory::class.java, StoryLeftSmallImageDelegate())
        adapter.register(ReadTaskItem::class.java, ReadTaskDelegate())
        adapter.register(AdItem::class.java, AdDelegate())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The layout's own load-more stays off; the next page comes from the scroll listener
        // below.
        binding.contentView.setEnableLoadMore(false)
        // A pull asks loadFeed for page 1 again.
        binding.contentView.setOnRefreshListener { viewModel.loadFeed(category, true) }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The cast holds because this list's layout manager is set to a
                // LinearLayoutManager above. An empty list never asks for a page. Every scroll
                // step past the end may call loadFeed, but loadFeed drops the call unless
                // isFinish, hasMore and a page number are all set, so calls made while a page
                // loads or after the last page do nothing.
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // the next page is asked for when the last row comes into view
                if (adapter.itemCount > 0 && last >= adapter.itemCount - 1) viewModel.loadFeed(category, false)
            }
        })
        binding.retryBtn.setOnClickListener { ActionHandler2(this, 2).invoke(it) }
    }

    /** The list loads anew from its first page ([force]) or goes on (app/handlers/ActionHandler2 kind 2: the retry). */
    fun refresh(force: Boolean) = viewModel.loadFeed(category, force)

    /**
     * force is not read: every loadData starts the channel again from its first page.
     */
    override fun loadData(force: Boolean) {
        viewModel.loadFeed(category, true)
    }

    override fun invalidate() = withState(viewModel) { state ->
        val view = view ?: return@withState
        // The three views look at feeds only. With no rows, isError shows the error view, a
        // finished load without an error shows the empty view, and an unfinished load shows the
        // loading view. Once any row exists, none of them shows, even with isError set.
        val empty = state.feeds.isEmpty()
        binding.errorView.visibility = if (empty && state.isError) View.VISIBLE else View.GONE
        binding.emptyView.visibility = if (empty && state.isFinish && !state.isError) View.VISIBLE else View.GONE
        binding.loadingView.visibility = if (empty && !state.isFinish) View.VISIBLE else View.GONE
        // The pull spinner stops only after a load has finished, whether it succeeded or failed.
        if (state.isFinish) binding.contentView.finishRefresh()
        // The adapter gets state.rows(), while the visibility checks above use state.feeds.
        adapter.submitList(state.rows())
    }

    /**
     * setFragmentResultListener replaces any listener already on the same key and is tied to this
     * fragment's lifecycle, so the list resumed last is the one that receives the re-tap.
     */
    override fun onResume() {
        super.onResume()
        // the list in view takes Home's re-tap (the fragment result "key_news_refresh")
        parentFragmentManager.setFragmentResultListener("key_news_refresh", this, CallbackAdapter(this))
    }

    /** Before a re-tap's refresh: back to the list's top. */
    fun prepareRefresh() = binding.recyclerView.scrollToPosition(0)

    override fun onNewsClicked(news: News, position: Int) = openNewsDetail(news, RecommendFeedbackStatEvent.From.HOME_LIST.value)

    /** Opens [news]'s article, [from] naming the list it was opened from. */
    fun openNewsDetail(news: News, from: String) {
        // LogisticsCenter.completion resolves the route's destination class and fills the
        // postcard's extras, so the article can be started through detailLauncher and its result
        // comes back to this fragment.
        val postcard = ARouter.getInstance().build("/news/detail")
            .withString("extra_news_id", news.newsId)
            .withString("extra_from", from)
        LogisticsCenter.completion(postcard)
        detailLauncher.launch(Intent(requireContext(), postcard.destination).putExtras(postcard.extras))
    }

    /** An article opened from a row: a news hidden there comes back as "hide_news_id" and leaves the list. */
    private val detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val id = result.data?.getStringExtra("hide_news_id") ?: return@registerForActivityResult
        // Only a News row with that id is hidden; an id that is not in the list changes nothing.
        // The launcher is registered as a property so that it exists before the fragment starts,
        // which the activity result API requires.
        withState(viewModel) { state -> state.feeds.firstOrNull { it is News && it.newsId == id }?.let { viewModel.hide(it as News) } }
    }

    override fun onNewsDismissed(news: News) {
        // The row leaves the list first, then the feedback event goes out, and the report runs on
        // Dispatchers.IO, so the list does not wait for the server.
        viewModel.hide(news)
        RecommendFeedbackStatEvent(CommonEventValue.Feedback.HIDE).apply {
            itemIdKey.set(news.newsId)
            recIdKey.set(news.recId)
            typeKey.set(RecommendFeedbackStatEvent.Type.NEWS)
            send()
        }
        launchCatchInScope(Dispatchers.IO) {
            feedApi().reportFeedSpam(ReportFeedSpamRequest(news.newsId, news.recId, "not_interested"))
        }
    }

    /** Opens the share sheet with the news' title, link and first image. */
    override fun onNewsShared(news: News, channel: String) {
        val dialog = BottomShareDialog()
        // The title, first image and share link go to the dialog as arguments, set before show is
        // called.
        dialog.arguments = Bundle().apply {
            putString("extra_share_text", news.title)
            putString("extra_share_source", ShareLinkSource.NewsShare.source)
            putString("extra_share_image_url", news.firstNewsImage)
            putString("extra_share_common_link", news.shareUrl)
            putBoolean("extra_share_is_deeplink", false)
        }
        dialog.show(childFragmentManager)
    }

    /** Opens the tag's page. */
    override fun onTagClicked(news: News, tag: NewsTag) {
        ARouter.getInstance().build("/discover/detail").withParcelable("extra_tag", tag).navigation()
    }

    companion object {
        /**
         * This is the key of the category parcel that newInstance writes and category reads.
         */
        const val ARG_CATEGORY = "extra_category"

        fun newInstance(category: NewsFeedCategory) = HomeFeedCategoryListFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_CATEGORY, category) }
        }
    }
}
