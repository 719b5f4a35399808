/*
 * Shows one news article and everything around it: the header, a pooled reader web view, comments,
 * related news, tags, native and banner ads, and reward prompts. createViewBinding builds the
 * binding from required child views. initViews wires the clicks, attaches the web view and
 * registers the adapters. onFragmentVisible then calls loadNews, which dispatches intents to the
 * detail view model; state callbacks later feed renderContent, which loads either the origin URL
 * or the parsed content into the web view. readDuration adds up the time between each onResume and
 * onPause and is reported on pause and on destroy, while MMKV and preference counters gate the
 * reward dialog and reward ads.
 */
package com.quadevik.livenews.feed.detail
import com.quadevik.livenews.base.ui.interact.FollowBinder
import adapter.register
import androidx.viewbinding.ViewBindings

import adapter.AdapterUpdater as DiffMultiTypeAdapter
import action.MoreClickAction
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.fenmero.ads.admob.BannerAdManager
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import feed.ui.MoreNewsAdapter as NewsItemBinder
import feed.ui.TagAdapter as NewsTagItemBinder
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.withState
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.fenmero.ads.admob.AdDebug
import com.fenmero.ads.admob.AdRevenueTracker
import com.fenmero.ads.admob.NativeAdManager
import com.fenmero.ads.admob.RewardAdManager
import com.fenmero.framework.frame.storage.mmkv.ReaderSource
import com.fenmero.framework.frame.utils.AppUtils as ContextHolder
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.TimeUtils
import com.fenmero.framework.frame.utils.ViewUtils as ViewClickUtils
import com.fenmero.global.remoteconfig.AdConfigModel
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.fenmero.global.statistics.CommonEventValue.Feedback
import com.quadevik.livenews.base.DeepLinkRouter
import com.quadevik.livenews.base.EventCollector
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.LifecycleLauncher
import com.quadevik.livenews.base.TimeFormatter
import com.quadevik.livenews.base.dialog.DialogCallbacks as RewardDialogListener
import com.quadevik.livenews.base.dialog.RewardTaskDialog
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.local.location.LocationClickAction
import com.quadevik.livenews.base.local.location.RewardAdCallback
import com.quadevik.livenews.base.newsbar.TTSService
import com.quadevik.livenews.base.reader.ReaderRenderer
import com.quadevik.livenews.base.reader.ReaderWebView
import com.quadevik.livenews.base.share.video.VideoShareAction
import com.quadevik.livenews.base.ui.interact.FollowView
import com.quadevik.livenews.base.ui.interact.NewsTagView
import com.quadevik.livenews.base.ui.progress.RingProgressBar
import com.quadevik.livenews.discover.main.MainClickAction
import com.quadevik.livenews.discover.type.TypeStateAction
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.detail.comment.CommentItemBinder
import com.quadevik.livenews.feed.detail.comment.CommentListener
import com.quadevik.livenews.feed.detail.task.TaskDialog
import com.quadevik.livenews.feed.export.data.FeedItem
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsComment
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.feed.export.data.NewsTagType
import com.quadevik.livenews.feed.export.data.ReadInfo
import com.quadevik.livenews.login.export.LoginService
import com.quadevik.livenews.task.export.TaskService
import com.tencent.mmkv.MMKV
import config.ReaderConfig
import databinding.FragmentRenderDetailBinding
import databinding.LayoutDetailBottomBinding
import databinding.LayoutDetailErrorBinding
import databinding.LayoutDetailTopBarBinding
import databinding.LayoutNewsCategoryBinding
import databinding.LayoutNewsCommentBinding
import databinding.LayoutNewsMiddleAdBinding
import databinding.LayoutNewsMoreTitleBinding
import databinding.LayoutNewsTitleBinding
import databinding.LayoutNewsTopAdBinding
import delegate.DetailFooterDelegate
import delegate.DetailSectionDelegate
import feed.ads.FeedItemDiffCallback
import com.fenmero.framework.frame.utils.TaskExecutor
import app.viewutils.hide as gone
import app.viewutils.show as visible
import history.RecordTask
import initializer.LazyInitializer
import listener.LikeClickAction
import model.CommentDiffCallback
import model.DetailFooterItem
import model.DetailSectionItem
import model.NewsListItem
import pool.ReaderWebViewPool
import prefs.RewardPrefs
import publisher.PublisherAction
import com.alibaba.android.arouter.launcher.ARouter as PageRouter
import settings.UserSettings
import store.DailyRewardRecord
import store.ReadCounter
import viewbinding.LayoutBinding
import webview.ReaderChromeClient
import java.util.Objects
import kotlin.jvm.internal.Ref

/**
 * Fragment for the article page that also acts as the web view's custom-view, URL-click and
 * page-finished listener, the comment list listener and the reward dialog callback. Most work is
 * handed to small action objects that run against the current detail state through withState.
 */
class RenderDetailFragment : CommonDetailFragment(), ReaderWebView.CustomViewListener, ReaderWebView.UrlClickListener,
    ReaderWebView.PageFinishedListener, CommentListener, RewardDialogListener {
    /**
     * Resolved through the router on first access only, so no lookup happens unless a login
     * feature is used.
     */
    val loginService: LoginService by lazy { PageRouter.getInstance().navigation(LoginService::class.java) }
    /**
     * Also lazy; used for coin fetches, task refresh, the welfare dialog and the read-info report.
     */
    val taskService: TaskService by lazy { PageRouter.getInstance().navigation(TaskService::class.java) }
    /**
     * Milliseconds read across all resume periods so far; onPause adds each period, and onPause
     * and onDestroy report it divided by 1000.
     */
    var readDuration = 0L
    /**
     * Set at the start of each loadNews call.
     */
    var pageOpenTime: Long = 0L
    /**
     * Cleared both when a web view is attached and when a load starts, so a ready signal from an
     * earlier page is not reused.
     */
    var isPageReady = false
    /** The page's web view reported it loaded (app.config.CompositeSource's progress). */
    var pageLoaded = false
    /**
     * Guards the VIEW_DETAIL event so that one fragment instance sends it at most once, even
     * across several pauses.
     */
    var isViewReported = false
    /**
     * Stays null until initCommentAdapter runs with a non-null News; that method also uses the
     * null check so it sets the adapter only once.
     */
    var commentAdapter: DiffMultiTypeAdapter<NewsComment>? = null
    var isLoadingFinished = false
    var isFirstResume = false
    var isBottomBarShown = false
    /**
     * Set once the header has been filled from a non-null News; later bindNewsHeader calls then do
     * nothing.
     */
    var isHeaderBound = false
    var isCommentEnabled = false
    var isAdShown = false
    var isFontSizeChanged = false
    var isReaderShown = false
    var isNightMode: Boolean = false
    /**
     * Assigned in attachReaderWebView, which initViews calls. onResume and releaseReaderWebView
     * read it, so it must be assigned before either of them runs, or the lateinit access throws.
     */
    lateinit var readerWebView: ReaderWebView
    /**
     * Holds the first non-browser read mode that renderContent sees, and is never overwritten
     * after that.
     */
    var savedReadMode: Int? = null
    var layoutListener: KeyboardLayoutListener? = null
    var isCommentEditing: Boolean = false
    var isFromMessage: Boolean = false
    /**
     * Emptied in onDestroy.
     */
    val visitedKeys = LinkedHashSet<Any?>()
    /**
     * A value of -1 means no resume period is being timed; onPause only adds time when this is
     * positive, then sets it back to -1.
     */
    var resumeTime: Long = -1L
    /**
     * Built lazily. initViews takes its value, casts it to the multi-type adapter and registers
     * the section delegate on it.
     */
    val secondaryAdapter: Lazy<Any> = lazy(AdapterInitializer(0))
    val newsMoreAdapter: DiffMultiTypeAdapter<FeedItem> = DiffMultiTypeAdapter(FeedItemDiffCallback())
    val screenWidth = DisplayUtils.getScreenWidth()
    var continueReadingState: Int = ContinueReadingState.HIDE.state
    /**
     * The reward dialog is created on first use through rewardDialog().
     */
    val rewardDialogLazy: Lazy<RewardTaskDialog> = lazy(RewardDialogInitializer(this, 0))
    val tagAdapter: DiffMultiTypeAdapter<FeedItem> = DiffMultiTypeAdapter(FeedItemDiffCallback())
    val bottomBar: Lazy<Any> = lazy(LazyInitializer(4))
    val taskDialog: TaskDialog = TaskDialog()
    /**
     * The same listener is handed to the font size dialog in init and is called directly with the
     * stored size whenever a web view is attached.
     */
    val fontSizeListener = RenderDetailAction(this, 2)
    val fontSizeDialog: FontSizeDialog = FontSizeDialog()

    companion object {
        @JvmField
        val DEFAULT_STATE = 0

        // Runs TypeStateAction against the fragment's current detail state with the given size and
        // false.
        @JvmStatic
        fun updateFontSize(fragment: RenderDetailFragment, fontSize: Int) {
            com.airbnb.mvrx.withState(fragment.detailViewModel(), TypeStateAction(fontSize, false, fragment))
        }
    }

    /**
     * Property initializers run before this block in declaration order, so both fontSizeDialog and
     * fontSizeListener already exist here.
     */
    init {
        fontSizeDialog.fontSizeListener = fontSizeListener
    }

    /**
     * Null or empty URLs are dropped; any other URL is handled by RenderDetailUrlAction with the
     * current state.
     */
    override fun onNewsUrlClick(url: String?) {
        if (url.isNullOrEmpty()) return
        com.airbnb.mvrx.withState(detailViewModel(), RenderDetailUrlAction(0, this, url))
    }

    /**
     * The web view reports it is ready, and the follow-up runs against the current state.
     */
    override fun onReaderReady() {
        com.airbnb.mvrx.withState(detailViewModel(), RenderDetailAction(this, 0))
    }

    override fun onReaderFinish() {
        com.airbnb.mvrx.withState(detailViewModel(), RenderDetailStateAction(this, 0))
    }

    override fun onCommentClick(comment: NewsComment) {
        showCommentEditor(comment)
    }

    /**
     * Called from the reward dialog: dismisses it and hides the loading indicator.
     */
    override fun onClosed() {
        rewardDialog().dismissDialog()
        hideLoading()
    }

    /**
     * Always returns true, so the caller treats every action as consumed. Actions 5 and 8 go
     * through RenderDetailUrlAction; any other action opens the URL through openUrl.
     */
    override fun onActionEvent(action: Int, url: String?): Boolean {
        if (url.isNullOrEmpty()) return true
        when (action) {
            5, 8 -> if (url.isNotEmpty()) {
                com.airbnb.mvrx.withState(detailViewModel(), RenderDetailUrlAction(0, this, url))
            }
            else -> openUrl(url)
        }
        return true
    }

    /**
     * Does nothing when no newsId is known, because every comment intent needs the article id.
     */
    override fun onCommentAction(type: Int, comment: NewsComment) {
        newsId?.let { newsId ->
            detailViewModel().dispatch(RenderDetailIntent.CommentAction(type, comment, newsId))
        }
    }

    override fun onLoadMoreComments(lastId: Long) {
        detailViewModel().dispatch(RenderDetailIntent.LoadMoreComments(lastId))
    }

    /**
     * Forwards both author ids with the optional comment; skipped without a newsId, like the other
     * comment intents.
     */
    override fun onCommentReply(newsAuthorId: Int, commentAuthorId: Int, comment: NewsComment?) {
        newsId?.let { newsId ->
            detailViewModel().dispatch(RenderDetailIntent.ReplyComment(newsAuthorId, commentAuthorId, comment, newsId))
        }
    }

    // Looks up a child view of the inflated layout and fails with its resource name when it is missing.
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> requireChildView(parent: View, id: Int): T {
        // Searches the descendants of parent for the id and returns null when none matches.
        val found: View? = ViewBindings.findChildViewById(parent, id)
        // The cast is unchecked because T is erased. A view of another class therefore fails only
        // where the caller stores it as its declared type, while a missing id fails here with the
        // resource name.
        return found as T?
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(id)
            )
    }

    /**
     * The layout is inflated with attachToRoot false, so the fragment framework adds the returned
     * root. Any missing id throws before a binding exists.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutBinding {
        val view = inflater.inflate(R.layout.fragment_render_detail, container, false)
        val bannerAds = requireChildView<ConstraintLayout>(view, R.id.banner_ads)
        val bottomLayout = LayoutDetailBottomBinding.bind(requireChildView<View>(view, R.id.bottom_layout))
        val continueReadingBtn = requireChildView<LinearLayoutCompat>(view, R.id.continue_reading_btn)

        val errorView = requireChildView<View>(view, R.id.error_layout)
        val backLl = requireChildView<LinearLayoutCompat>(errorView, R.id.back_ll)
        // Lookups whose result is not kept only check that the view is there; the binding does not
        // hold them.
        requireChildView<ImageView>(errorView, R.id.error_iv)
        requireChildView<TextView>(errorView, R.id.error_sub_tv)
        requireChildView<TextView>(errorView, R.id.error_tv)
        val refreshLl = requireChildView<LinearLayoutCompat>(errorView, R.id.refresh_ll)
        // The error include's root must be a ConstraintLayout, or this cast throws.
        val errorLayout = LayoutDetailErrorBinding(errorView as ConstraintLayout, backLl, refreshLl)

        requireChildView<LinearLayoutCompat>(view, R.id.layout_post_detail_container)
        val loadMoreProgress = requireChildView<CircularProgressIndicator>(view, R.id.load_more_progress)
        val loadingIv = requireChildView<LinearLayoutCompat>(view, R.id.loading_iv)

        val categoryView = requireChildView<View>(view, R.id.news_category_layout)
        val followView = requireChildView<FollowView>(categoryView, R.id.follow_view)
        val publishCl = requireChildView<ConstraintLayout>(categoryView, R.id.publish_cl)
        val publishLogoIv = requireChildView<AppCompatImageView>(categoryView, R.id.publish_logo_iv)
        val publishTime = requireChildView<AppCompatTextView>(categoryView, R.id.publish_time)
        val publishTv = requireChildView<AppCompatTextView>(categoryView, R.id.publish_tv)
        val newsCategoryLayout = LayoutNewsCategoryBinding(
            categoryView as ConstraintLayout, followView, publishCl, publishLogoIv, publishTime, publishTv
        )

        val commentView = requireChildView<View>(view, R.id.news_comment_layout)
        requireChildView<TextView>(commentView, R.id.comment_count_title_tv)
        val commentCountTv = requireChildView<TextView>(commentView, R.id.comment_count_tv)
        val commentEmptyTv = requireChildView<TextView>(commentView, R.id.comment_empty_tv)
        val div = requireChildView<View>(commentView, R.id.div)
        val commentRecycler = requireChildView<RecyclerView>(commentView, R.id.recycler_view)
        val newsCommentLayout = LayoutNewsCommentBinding(
            div, commentCountTv, commentEmptyTv, commentView as ConstraintLayout, commentRecycler
        )

        val middleAdView = requireChildView<View>(view, R.id.news_middle_ad)
        // The same ids, ads, line1 and line2, exist in both ad includes, so each lookup is scoped
        // to its own include root to get the right instance.
        val middleAds = requireChildView<TemplateView>(middleAdView, R.id.ads)
        val middleLine1 = requireChildView<View>(middleAdView, R.id.line1)
        val middleLine2 = requireChildView<View>(middleAdView, R.id.line2)
        val newsMiddleAd = LayoutNewsMiddleAdBinding(middleAdView as ConstraintLayout, middleAds, middleLine1, middleLine2)

        val newsMoreRecycler = requireChildView<RecyclerView>(view, R.id.news_more_recycler)
        val moreTitleView = requireChildView<View>(view, R.id.news_more_title_layout)
        val newsMoreTitleTv = requireChildView<AppCompatTextView>(moreTitleView, R.id.news_more_title_tv)
        val tagRecyclerView = requireChildView<RecyclerView>(moreTitleView, R.id.tag_recycler_view)
        val tagSeeMoreTv = requireChildView<AppCompatTextView>(moreTitleView, R.id.tag_see_more_tv)
        val newsMoreTitleLayout = LayoutNewsMoreTitleBinding(
            moreTitleView as ConstraintLayout, newsMoreTitleTv, tagRecyclerView, tagSeeMoreTv
        )

        val newsTagView = requireChildView<NewsTagView>(view, R.id.news_tag_view)

        val taskView = requireChildView<View>(view, R.id.news_task_layout)
        requireChildView<TextView>(taskView, R.id.news_reading_title)
        requireChildView<RecyclerView>(taskView, R.id.news_task_list)
        requireChildView<TextView>(taskView, R.id.news_task_more)
        requireChildView<TextView>(taskView, R.id.news_task_title)
        requireChildView<ProgressBar>(taskView, R.id.progress_bar)
        // The cast result is discarded; it only checks that the task include root is a
        // ConstraintLayout.
        taskView as ConstraintLayout

        // The title include's root is itself the TextView, so the same view is passed as both the
        // root and the title.
        val titleView = requireChildView<View>(view, R.id.news_title_layout) as TextView
        val newsTitleLayout = LayoutNewsTitleBinding(titleView, titleView)

        val topAdView = requireChildView<View>(view, R.id.news_top_ad)
        val topAds = requireChildView<TemplateView>(topAdView, R.id.ads)
        val topLine1 = requireChildView<View>(topAdView, R.id.line1)
        val topLine2 = requireChildView<View>(topAdView, R.id.line2)
        val newsTopAd = LayoutNewsTopAdBinding(topAdView as ConstraintLayout, topAds, topLine1, topLine2)

        val progressBar = requireChildView<ProgressBar>(view, R.id.progress_bar)
        requireChildView<ImageView>(view, R.id.progress_iv)
        val readOriginalLl = requireChildView<LinearLayoutCompat>(view, R.id.read_original_ll)
        requireChildView<ConstraintLayout>(view, R.id.read_reward_cl)
        requireChildView<TextView>(view, R.id.read_reward_tv)
        val readerContainer = requireChildView<ConstraintLayout>(view, R.id.reader_container)
        val readerMask = requireChildView<View>(view, R.id.reader_mask)
        val readingProgressCl = requireChildView<ConstraintLayout>(view, R.id.reading_progress_cl)
        requireChildView<ImageView>(view, R.id.reward_iv)
        requireChildView<LinearLayoutCompat>(view, R.id.reward_ll)
        requireChildView<TextView>(view, R.id.reward_tv)
        requireChildView<RingProgressBar>(view, R.id.ring_progress_bar)
        val scrollView = requireChildView<NestedScrollView>(view, R.id.scroll_view)

        val topBarView = requireChildView<View>(view, R.id.top_bar)
        val backFl = requireChildView<ConstraintLayout>(topBarView, R.id.back_fl)
        requireChildView<AppCompatImageView>(topBarView, R.id.font_size_iv)
        val fontSizeRl = requireChildView<RelativeLayout>(topBarView, R.id.font_size_rl)
        val modeIv = requireChildView<AppCompatImageView>(topBarView, R.id.mode_iv)
        val modeRl = requireChildView<RelativeLayout>(topBarView, R.id.mode_rl)
        val moreRl = requireChildView<RelativeLayout>(topBarView, R.id.more_rl)
        requireChildView<AppCompatImageView>(topBarView, R.id.tts_iv)
        val ttsRl = requireChildView<RelativeLayout>(topBarView, R.id.tts_rl)
        val topBar = LayoutDetailTopBarBinding(
            topBarView as ConstraintLayout, backFl, fontSizeRl, modeIv, modeRl, moreRl, ttsRl
        )

        val webViewContainer = requireChildView<FrameLayout>(view, R.id.webView_container)
        // The arguments are positional and must follow the order of the generated binding
        // constructor.
        return FragmentRenderDetailBinding(
            view as ConstraintLayout,
            bannerAds, bottomLayout, continueReadingBtn, errorLayout, loadMoreProgress,
            loadingIv, newsCategoryLayout, newsCommentLayout, newsMiddleAd, newsMoreRecycler, newsMoreTitleLayout,
            newsTagView, newsTitleLayout, newsTopAd, progressBar, readOriginalLl, readerContainer,
            readerMask, readingProgressCl, scrollView, topBar, webViewContainer
        )
    }

    /**
     * Resets the ad revenue counter for this page, then starts the banner load before any other
     * view setup.
     */
    override fun initViews() {
        AdRevenueTracker.revenue = 0.0
        AdRevenueTracker.update()
        loadBanner()
        readDuration = 0L
        val window = requireActivity().window
        // Pads the top bar for the status bar of the hosting window.
        fitStatusBar(window, (binding as FragmentRenderDetailBinding).topBar.root)
        ViewClickUtils.setOnClick((binding as FragmentRenderDetailBinding).topBar.backFl, ErrorBackAction(this, 1))
        ViewClickUtils.setOnClick((binding as FragmentRenderDetailBinding).topBar.fontSizeRl, RenderDetailClickAction(this, 1))
        ViewClickUtils.setOnClick((binding as FragmentRenderDetailBinding).topBar.modeRl, ReadModeClickAction(this, 0))
        ViewClickUtils.setOnClick((binding as FragmentRenderDetailBinding).topBar.moreRl, MoreClickAction(this, 6))
        ViewClickUtils.setOnClick((binding as FragmentRenderDetailBinding).topBar.ttsRl, TtsClickAction(this, 0))

        val pageEventObserver = PageEventObserver(this, 1)
        // The observer is tied to the fragment's own lifecycle, so page events stop once the
        // fragment is destroyed.
        detailViewModel().pageEvent.observe(this, Observer(pageEventObserver))
        // The back callback is registered with this fragment as its owner, so it is removed with
        // the fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this, createBackCallback(this, BackPressHandler(this)))

        // When the full-article config is off, the article starts in the collapsed HIDE state and
        // the continue button expands it. When it is on, the button is hidden and the reader gets
        // its full height at once.
        if (!ReaderConfig.isFullArticleEnabled()) {
            ViewClickUtils.setOnClick((binding as FragmentRenderDetailBinding).continueReadingBtn, DetailClickHandler(this, 0))
            updateContinueReadingState(ContinueReadingState.HIDE.state)
        } else {
            (binding as FragmentRenderDetailBinding).continueReadingBtn.gone()
            updateContinueReadingState(ContinueReadingState.SHOW.state)
        }
        // news may still be null here; the header guard then stays false, so a later call can
        // still bind it.
        bindNewsHeader(news)

        // Attaching first ensures readerWebView is assigned before the read-original click and the
        // web clients are set on it.
        attachReaderWebView()
        ViewClickUtils.setOnClick((binding as FragmentRenderDetailBinding).errorLayout.refreshLl, ErrorRefreshAction(this, 0))
        ViewClickUtils.setOnClick((binding as FragmentRenderDetailBinding).errorLayout.backLl, ErrorBackAction(this, 1))
        ViewClickUtils.setOnClick((binding as FragmentRenderDetailBinding).bottomLayout.sendTv, SendClickAction(this, 1))
        ViewClickUtils.setOnClick((binding as FragmentRenderDetailBinding).bottomLayout.commentInputTv, InputClickAction(this, 1))
        ViewClickUtils.setOnClick((binding as FragmentRenderDetailBinding).bottomLayout.commentEntry, DetailClickHandler(this, 1))
        ViewClickUtils.setOnClick((binding as FragmentRenderDetailBinding).bottomLayout.collectEntry, RenderDetailAction(this, 1))
        ViewClickUtils.setOnClick((binding as FragmentRenderDetailBinding).bottomLayout.bottomShare, ShareClickAction(this, 2))
        (binding as FragmentRenderDetailBinding).bottomLayout.commentEt.addTextChangedListener(DetailCommentWatcher(this))
        ViewClickUtils.setOnClickWithOwner((binding as FragmentRenderDetailBinding).bottomLayout.likeEntry, this, LikeClickAction(this, 2))

        // Has no effect when news is null or the adapter already exists.
        initCommentAdapter(news)
        ViewClickUtils.setOnClick((binding as FragmentRenderDetailBinding).newsMoreTitleLayout.tagSeeMoreTv, MainClickAction(1))

        // This local copy shadows the field of the same name; both refer to the same adapter.
        val tagAdapter = this.tagAdapter
        tagAdapter.register(NewsTag::class.java, NewsTagItemBinder())
        val tagRecycler = (binding as FragmentRenderDetailBinding).newsMoreTitleLayout.tagRecyclerView
        tagRecycler.isNestedScrollingEnabled = false
        tagRecycler.adapter = tagAdapter
        // A row-direction, wrapping flexbox lets tags flow onto new lines instead of one scrolling
        // row.
        val layoutManager = FlexboxLayoutManager(tagRecycler.context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        tagRecycler.layoutManager = layoutManager

        newsMoreAdapter.register(NewsListItem::class.java, NewsItemBinder())
        newsMoreAdapter.register(DetailFooterItem::class.java, DetailFooterDelegate())
        (binding as FragmentRenderDetailBinding).newsMoreRecycler.adapter = newsMoreAdapter
        (binding as FragmentRenderDetailBinding).newsMoreRecycler.layoutManager = LinearLayoutManager(requireContext())
        showLoadingView()
        UserSettings.refreshDailyState()
        // Outside enabled regions, the reading progress and reward entries are hidden, though
        // their click handlers are still set below.
        if (!app.region.RegionRules.isRegionEnabled()) {
            (binding as FragmentRenderDetailBinding).readingProgressCl.gone()
            (binding as FragmentRenderDetailBinding).bottomLayout.rewardEntry.gone()
        }
        ViewClickUtils.setOnClick((binding as FragmentRenderDetailBinding).bottomLayout.rewardEntry, LocationClickAction(2))
        ViewClickUtils.setOnClick((binding as FragmentRenderDetailBinding).readingProgressCl, RenderDetailClickAction(this, 0))
        (secondaryAdapter.value as DiffMultiTypeAdapter<*>).register(DetailSectionItem::class.java, DetailSectionDelegate())
        // Registered on the root's tree observer below and removed again in onDestroy.
        layoutListener = KeyboardLayoutListener(this)
        // Sections 1..7 start as not yet exposed.
        val visibilityMap = linkedMapOf(
            1 to false,
            2 to false,
            3 to false,
            4 to false,
            5 to false,
            6 to false,
            7 to false,
        )
        // A mutable boolean, starting false, shared with the scroll listener across all its
        // callbacks together with the section map.
        val exposureReported = Ref.BooleanRef()
        (binding as FragmentRenderDetailBinding).root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        (binding as FragmentRenderDetailBinding).scrollView.setOnScrollChangeListener(
            ScrollExposureListener(this, visibilityMap, exposureReported)
        )
    }

    /**
     * super always receives false, whatever isInitial is. Without a newsId the whole activity is
     * closed; otherwise the article is loaded again on each call.
     */
    override fun onFragmentVisible(isInitial: Boolean) {
        super.onFragmentVisible(false)
        if (newsId == null) {
            requireActivity().finish()
            return
        }
        // True only when the from value equals the message source value.
        isFromMessage = from == RecommendFeedbackStatEvent.From.MESSAGE.value
        loadNews()
    }

    /**
     * Each subscription key includes this instance's string, so UniqueOnly de-duplicates per
     * fragment instance and not across instances.
     */
    override fun observeViewEvents() {
        EventCollector.collectViewEvents(this, detailViewModel(), ViewEventHandler(this, 0))
        // Only a true value acts, by showing the error layout; a later false does not hide it
        // again.
        detailViewModel().onEach(RenderDetailState::isOffline, UniqueOnly("reader_is_offline_$this")) { isOffline ->
            if (isOffline) {
                (binding as FragmentRenderDetailBinding).errorLayout.root.visible()
            }
        }
        // Shows the reading progress block when the tip flag turns true and never hides it here.
        detailViewModel().onEach(RenderDetailState::showTaskReadingTip, UniqueOnly("task_reading_tip_$this")) { showTip ->
            if (showTip) {
                (binding as FragmentRenderDetailBinding).readingProgressCl.visible()
            }
        }
    }

    /**
     * Reads today's reward ad count from MMKV. A limit that is not positive falls back to 50, and
     * the check is strictly greater: with limit 50, a count of 50 still shows an ad and 51 shows
     * the welfare dialog instead.
     */
    override fun handleResult(result: Any?) {
        val config = AdConfigModel
        val maxLimit = if (config.rewardAdLimit > 0) config.rewardAdLimit else 50
        val day = TimeUtils.formatDate(System.currentTimeMillis())
        val key = "reward_ad_$day"

        if (MMKV.mmkvWithID("ad_local_data_livenews.app.config").decodeInt(key, 0) > maxLimit) {
            newsId?.let { newsId ->
                val mutableSet = DailyRewardRecord(day).rewardedNewsIds.orEmpty().toMutableSet()
                mutableSet.add(newsId)
                DailyRewardRecord(day).rewardedNewsIds = mutableSet
            }
            rewardDialog().dismissDialog()
            taskService.showWelfareDialog(
                requireActivity(),
                getString(com.quadevik.livenews.base.R.string.welfare_sign_in_watch_ads_limit)
            )
            return
        }
        val manager = RewardAdManager.getInstance()
        val activity = requireActivity()
        val country = AppLocalConfigManager.currentCountryLang.country
        // Picks the list of ad slot ids in order: a fixed id in test mode, the fixed fallback when
        // no slots are configured, otherwise the list for the current country, and the fallback
        // again when that list is missing or empty.
        val adId = if (AdDebug.isTestMode) {
            listOf("ca-app-pub-3940256099942544/5224354917")
        } else {
            val local = config.rewardedAdSlotIds
            if (local.isEmpty()) {
                listOf("ca-app-pub-0000000000000000/0000000000")
            } else {
                local[country].takeIf {
                    !it.isNullOrEmpty()
                } ?: listOf("ca-app-pub-0000000000000000/0000000000")
            }
        }
        // The ad is only shown when the manager has one ready; the callback receives the day
        // string used for today's counters.
        manager.showIfServerAdReady(activity, adId, RewardAdCallback(2, this, day))
    }

    /**
     * Non-empty URLs are opened through openUrl, and the method always returns false.
     */
    override fun onNavigateUrl(url: String?): Boolean {
        if (!url.isNullOrEmpty()) {
            openUrl(url)
        }
        return false
    }

    /** The banner above the bottom bar (banner_ads); with no fill its place stays empty. */
    private fun loadBanner() {
        // Launched in the view lifecycle scope, so the load is cancelled if the view is destroyed
        // first. Only the first banner returned is added.
        viewLifecycleOwner.lifecycleScope.launch {
            val banner = BannerAdManager.loadBannerAds(requireActivity(), 1, "news_detail", "news_detail", false)?.firstOrNull()
            if (banner != null) (binding as FragmentRenderDetailBinding).bannerAds.addView(banner)
        }
    }

    fun rewardDialog(): RewardTaskDialog {
        return rewardDialogLazy.value
    }

    /**
     * Hands the URL to any activity that can view it.
     */
    override fun openExternalUrl(url: String?) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Reverses showCommentEditor by hiding the editor and showing the function row and share
     * button again. The tag and text are cleared so the next edit starts empty.
     */
    fun hideCommentEditor() {
        (binding as FragmentRenderDetailBinding).bottomLayout.commentEditCl.let {
            it.gone()
            (binding as FragmentRenderDetailBinding).bottomLayout.funcCl.visible()
            (binding as FragmentRenderDetailBinding).bottomLayout.bottomShare.visible()
            (binding as FragmentRenderDetailBinding).bottomLayout.commentEt.tag = null
            (binding as FragmentRenderDetailBinding).bottomLayout.commentEt.setText("")
        }
    }

    /**
     * Takes a web view from the pool. If it still has a parent, that whole parent is emptied,
     * which also removes any of its other children, so the view can be added here.
     */
    fun attachReaderWebView() {
        readerWebView = ReaderWebViewPool.obtain(requireActivity())
        if (readerWebView.parent != null) {
            if (readerWebView.parent is ViewGroup) {
                (readerWebView.parent as ViewGroup).removeAllViews()
            }
        }
        // Registers the onPageReady message handler on this web view before the page can load, and
        // clears the ready flag.
        readerWebView.messageHandlers.put("onPageReady", PageReadyHandler(this))
        isPageReady = false
        val fontSize = UserSettings().fontSize
        // Applies the stored font size through the same listener the font dialog uses.
        fontSizeListener.invoke(fontSize)
        (binding as FragmentRenderDetailBinding).webViewContainer.removeAllViews()
        (binding as FragmentRenderDetailBinding).webViewContainer.addView(readerWebView)
        // The listeners and clients are set again on each attach, since a pooled view may come
        // back from another page.
        readerWebView.setCustomViewListener(this)
        readerWebView.setUrlClickListener(this)
        readerWebView.setPageFinishedListener(this)
        ViewClickUtils.setOnClick((binding as FragmentRenderDetailBinding).readOriginalLl, RenderDetailClickAction(this, 2))
        readerWebView.setIWebViewClient(android.webkit.WebViewClient())
        readerWebView.setIWebChromeClient(ReaderChromeClient(this))
    }

    /**
     * Resets the timing and reader flags, then runs the newsId-gated steps. The history record,
     * task refresh and both native ad slots are requested even without an id, using empty category
     * and URL values when news is null.
     */
    fun loadNews() {
        pageOpenTime = System.currentTimeMillis()
        isReaderShown = false
        isPageReady = false
        newsId?.let { newsId ->
            showLoadingView()
            UserSettings.recordAction("news_show")
            if (app.region.RegionRules.isRegionEnabled()) {
                // The reading task is only fetched in enabled regions, matching the hidden
                // progress views in initViews.
                detailViewModel().dispatch(RenderDetailIntent.FetchReadTask(newsId))
            }
            if (from == RecommendFeedbackStatEvent.From.NEWSBAR_NOTIFY_COMMON.value
                || from == RecommendFeedbackStatEvent.From.NEWSBAR_NOTIFY.value
                || from == RecommendFeedbackStatEvent.From.COMMON_PUSH.value
                || from == RecommendFeedbackStatEvent.From.NEWSBAR_PUSH.value
            ) {
                // Reports that the news opened from a notification was read, retrying a few times.
                var retryCount = 0
                LifecycleLauncher.launch(this) {
                    // At most three calls are made: if every call returns 0, three calls run; if
                    // the first returns a positive count, the loop stops after one.
                    while (retryCount < 3) {
                        retryCount++
                        if (taskService.fetchCoinCount(newsId) > 0) {
                            break
                        }
                    }
                }
            }
            detailViewModel().dispatch(RenderDetailIntent.LoadDetail(newsId))
        }
        // Records the view in history on the task executor, off the calling thread.
        newsId?.let { newsId ->
            TaskExecutor.execute(RecordTask(2, "news", newsId))
        }
        taskService.refreshTasks()
        // Slots 1 and 2 are requested separately, each keyed by the article's category and deal
        // URL.
        detailViewModel().dispatch(
            RenderDetailIntent.LoadNativeAd(1, news?.category ?: "", news?.dealUrl ?: "")
        )
        detailViewModel().dispatch(
            RenderDetailIntent.LoadNativeAd(2, news?.category ?: "", news?.dealUrl ?: "")
        )
    }

    /**
     * Only two kinds of URL are handled; any other scheme is ignored.
     */
    fun openUrl(url: String) {
        val uri = Uri.parse(url)
        uri.scheme
        uri.host
        uri.query
        when {
            // The app's own lvns scheme goes to the deep link router.
            uri.scheme == "lvns" -> DeepLinkRouter.open(requireActivity(), url)
            // The prefix check is case-sensitive and also matches https.
            url.startsWith("http", false) -> {
                withState(detailViewModel()) { state ->
                    if (state.readMode != ReadMode.BROWSER_MODE.mode) {
                        PageRouter.getInstance()
                        PageRouter.getInstance().build("/webview/h5page").withString("extra_url", url).navigation()
                    }
                }
            }
        }
    }

    /**
     * Shows the editor row in place of the function row and share button. Focus and text setup are
     * posted to the input so they run after the visibility change is laid out.
     */
    fun showCommentEditor(comment: NewsComment?) {
        (binding as FragmentRenderDetailBinding).bottomLayout.commentEditCl.visible()
        (binding as FragmentRenderDetailBinding).bottomLayout.funcCl.gone()
        (binding as FragmentRenderDetailBinding).bottomLayout.bottomShare.gone()
        (binding as FragmentRenderDetailBinding).bottomLayout.commentEt.post(RenderDetailRunnable(this, 4, comment))
    }

    fun showLoadingView() {
        (binding as FragmentRenderDetailBinding).loadingIv.visible()
    }

    /**
     * The animation is cleared before hiding, so the indicator does not keep animating while gone.
     */
    fun stopLoading() {
        (binding as FragmentRenderDetailBinding).loadingIv.clearAnimation()
        (binding as FragmentRenderDetailBinding).loadingIv.gone()
    }

    /**
     * Does nothing when news is null or the adapter already exists, so repeated calls never
     * replace it.
     */
    fun initCommentAdapter(news: News?) {
        if (news == null || commentAdapter != null) {
            return
        }
        DiffMultiTypeAdapter<NewsComment>(CommentDiffCallback()).apply {
            commentAdapter = this
            // The binder gets the news and this fragment as the comment listener, so item actions
            // return through the CommentListener methods above.
            register(NewsComment::class.java, CommentItemBinder(news, this@RenderDetailFragment, true))
        }
        val recycler = (binding as FragmentRenderDetailBinding).newsCommentLayout.recyclerView
        recycler.adapter = commentAdapter
        recycler.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * The web view is removed from its container before it is released from the pool, and the tree
     * listener is taken off. After super, read info is reported only for at least one whole
     * second: 1999 ms becomes 1 and 999 ms becomes 0, which skips the report.
     */
    override fun onDestroy() {
        stopLoading()
        visitedKeys.clear()
        (binding as FragmentRenderDetailBinding).webViewContainer.removeAllViews()
        releaseReaderWebView()
        (binding as FragmentRenderDetailBinding).root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroy()
        if (readDuration / 1000 > 0L) {
            withState(detailViewModel()) { state ->
                val data = state.newsDetail
                if (data != null) {
                    taskService.reportReadInfo(
                        ReadInfo(data.orderId, data.news.newsId, readDuration / 1000, data.ts)
                    )
                }
            }
        }
    }

    // Removes this fragment's web view from the pool's active and idle lists.
    private fun releaseReaderWebView() {
        val webView = readerWebView
        // Locking on the pool object keeps these list changes from interleaving with other code
        // that locks on it.
        synchronized(ReaderWebViewPool) {
            for (reference in ReaderWebViewPool.activeViews) {
                // The lists hold references, so each entry is unwrapped and compared with this
                // fragment's web view.
                if (reference?.get() == webView) {
                    ReaderWebViewPool.destroyWebView(reference?.get())
                    // Removing while iterating is only valid because the loop breaks immediately
                    // after, before the iterator advances again.
                    ReaderWebViewPool.activeViews.remove(reference)
                    break
                }
            }
            // The idle list is searched too, in case the view was moved there; at most one entry
            // is removed from each list.
            for (reference in ReaderWebViewPool.idleViews) {
                if (reference?.get() == webView) {
                    ReaderWebViewPool.destroyWebView(reference?.get())
                    ReaderWebViewPool.idleViews.remove(reference)
                    break
                }
            }
            ReaderWebViewPool.activeViews?.size
            ReaderWebViewPool.idleViews.size
        }
    }

    /**
     * Stops the text-to-speech service, releases the native ads held under this page's key and
     * flushes the tracked ad revenue.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ContextHolder.getContext().stopService(Intent(ContextHolder.getContext(), TTSService::class.java))
        withState(detailViewModel()) { state ->
            NativeAdManager.releaseAds("news_detail", news?.category ?: "", news?.dealUrl ?: "", state.nativeAdKey)
        }
        AdRevenueTracker.flush()
    }

    override fun onPause() {
        super.onPause()
        // Example: resumed at 10000 ms, paused at 25000 ms with 5000 ms already stored gives 20000
        // ms. Resetting resumeTime to -1 keeps a second pause from adding the same span again.
        if (resumeTime > 0L) {
            readDuration = System.currentTimeMillis() - resumeTime + readDuration
            resumeTime = -1L
        }
        val newsId = newsId
        // Sent once, and only after some reading time exists; the duration is reported in whole
        // seconds.
        if (newsId != null && readDuration > 0L && !isViewReported) {
            isViewReported = true
            val event = RecommendFeedbackStatEvent(Feedback.VIEW_DETAIL)
            event.itemIdKey.set(newsId)
            event.durationKey.set(readDuration / 1000)
            event.fromKey.set(from)
            event.typeKey.set(RecommendFeedbackStatEvent.Type.NEWS)
            event.report()
        }
        // Pauses the native ads for the current key while the page is paused.
        withState(detailViewModel()) { state ->
            NativeAdManager.pauseAds(state.nativeAdKey)
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the timing that onPause closes.
        resumeTime = System.currentTimeMillis()
        readerWebView.parent
        // A view without a parent was detached while the page was away, so it is reattached and a
        // follow-up runnable is posted to run after that.
        if (readerWebView.parent == null) {
            attachReaderWebView()
            readerWebView.post(RenderDetailRunnable(this, 6, null))
        }
        // The open counter is increased only while the fragment is visible.
        if (isVisible) {
            val counter = ReadCounter()
            val count = counter.detailOpenCount + 1
            ReadCounter().detailOpenCount = count
        }
        newsId?.let {
            val currentTime = System.currentTimeMillis()
            val day = TimeUtils.formatDate(currentTime)
            // For featured-task opens, the dialog is shown while this article is not yet in
            // today's rewarded set and dismissed once it is.
            if (from == RecommendFeedbackStatEvent.From.TASK_FEATURED.value) {
                Objects.toString(DailyRewardRecord(day).rewardedNewsIds)
                val rewardedIds = DailyRewardRecord(day).rewardedNewsIds
                if (!(rewardedIds ?: emptySet()).contains(it)) {
                    rewardDialog().showDialog(parentFragmentManager)
                } else if (rewardDialog().isShowing()) {
                    rewardDialog().dismissDialog()
                }
            } else {
                // Other opens need all of these: the dialog enabled in config, today's count below
                // rewardAdLimit, the user setting on and the interval passed. Example: a 300 s
                // interval is 300000 ms; last shown at 1000000 and now 1200000 gives 200000, so no
                // dialog.
                val config = AdConfigModel
                if (!config.rewardDialogDisabled) {
                    val maxLimit = config.rewardAdLimit
                    val currentCount = MMKV.mmkvWithID("ad_local_data_livenews.app.config").decodeInt("reward_ad_$day", 0)
                    val intervalSeconds = config.rewardDialogInterval
                    if (currentCount < maxLimit) {
                        if (UserSettings().rewardDialogEnabled) {
                            val lastTime = RewardPrefs().lastRewardDialogTime
                            if (currentTime - lastTime > intervalSeconds * 1000) {
                                rewardDialog().showDialog(parentFragmentManager)
                                // The show time is stored only when the dialog is shown, which
                                // restarts the interval.
                                RewardPrefs().lastRewardDialogTime = currentTime
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * SHOW lets the reader container wrap its content and hides the mask. Any other state fixes
     * the height to 800 dp converted to pixels and leaves the mask as it is.
     */
    fun updateContinueReadingState(state: Int) {
        (binding as FragmentRenderDetailBinding).readerContainer.layoutParams = LinearLayoutCompat.LayoutParams(
            MATCH_PARENT,
            if (state == ContinueReadingState.SHOW.state) {
                WRAP_CONTENT
            } else {
                DisplayUtils.dp2px(800.0f)
            }
        )
        if (state == ContinueReadingState.SHOW.state) {
            (binding as FragmentRenderDetailBinding).readerMask.gone()
        }
    }

    /**
     * Fills the header once per fragment. With null news nothing is bound and the flag stays
     * false.
     */
    fun bindNewsHeader(news: News?) {
        if (isHeaderBound) return
        news?.let {
            (binding as FragmentRenderDetailBinding).newsTitleLayout.newsTitle.text = it.title
            ImageLoader.load(
                it.publisher?.logo,
                (binding as FragmentRenderDetailBinding).newsCategoryLayout.publishLogoIv,
                com.quadevik.livenews.base.R.mipmap.ic_app_round
            )
            // The follow view uses media id 0 and not followed when there is no publisher.
            FollowBinder.bind(
                (binding as FragmentRenderDetailBinding).newsCategoryLayout.followView,
                it.publisher?.mediaId ?: 0L,
                NewsTagType.TagTypeMedia.tagType,
                it.publisher?.isFollowed() ?: false,
                VideoShareAction(it, 6),
                false
            )
            (binding as FragmentRenderDetailBinding).newsCategoryLayout.publishTime.text =
                TimeFormatter.format(it.publishTime * 1000)
            (binding as FragmentRenderDetailBinding).newsCategoryLayout.publishTv.text = it.publisher?.name
            ViewClickUtils.setOnClick((binding as FragmentRenderDetailBinding).newsCategoryLayout.publishTv, PublisherAction(it, 5))
            ViewClickUtils.setOnClick((binding as FragmentRenderDetailBinding).newsCategoryLayout.publishCl, PublisherClickAction(it, 2))
            isHeaderBound = true
        }
    }

    // Loads the article into the reader: the origin URL in browser mode, otherwise the parsed content.
    fun renderContent(
        show: Boolean,
        newsDetail: RenderDetailState
    ) {
        // Once the reader is shown, later calls only render again when show is true.
        if (!show && isReaderShown) {
            return
        }
        val currentReadMode = newsDetail.readMode
        val browserMode = ReadMode.BROWSER_MODE
        val originUrl = newsDetail.originUrl
        // Browser mode needs an origin URL, and other modes need content; without it the call
        // returns silently.
        if (currentReadMode == browserMode.mode && originUrl.length == 0) {
            return
        }
        val content = newsDetail.content
        if (currentReadMode != browserMode.mode && content.isNullOrEmpty()) {
            return
        }
        // Only the first non-browser mode is kept, so a later switch to browser mode still has the
        // earlier mode to return to.
        if (savedReadMode == null && currentReadMode != browserMode.mode) {
            savedReadMode = currentReadMode
        }
        val source = ReaderSource()
        val params = FrameLayout.LayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT
        )
        // Keeps the existing top and bottom margins and sets 10 dp on each side.
        params.setMargins(
            DisplayUtils.dp2px(10.0f), params.topMargin,
            DisplayUtils.dp2px(10.0f), params.bottomMargin
        )
        readerWebView.layoutParams = params
        if (currentReadMode == browserMode.mode) {
            // In this mode an empty value or the string "-1" shows the error layout instead of
            // rendering; the content branch below does the same.
            if (originUrl.length <= 0 || originUrl == "-1") {
                (binding as FragmentRenderDetailBinding).errorLayout.root.visible()
                return
            }
            source.data = originUrl
        } else {
            if (content.length <= 0 || content == "-1") {
                (binding as FragmentRenderDetailBinding).errorLayout.root.visible()
                return
            }
            source.data = content
        }
        (binding as FragmentRenderDetailBinding).topBar.ttsRl.visible()

        val storedContent = source.data ?: ""
        if (storedContent.isEmpty()) {
            return
        }
        // Image taps inside the reader open the photo viewer with the tapped list and index for
        // this state.
        val reader = ReaderRenderer(
            readerWebView,
            source,
            { urls, index -> openPhotoViewer(this, urls, index, newsDetail) }
        )
        (binding as FragmentRenderDetailBinding).progressBar.visible()
        // The renderer gets the news origin URL in browser mode and the deal URL otherwise,
        // separate from the data already set on the source.
        val readerUrl = if (currentReadMode == browserMode.mode) {
            newsDetail.newsDetail?.news?.originUrl
        } else {
            newsDetail.newsDetail?.news?.dealUrl
        }

        reader.render(currentReadMode, readerUrl)
        // Set only after render has been called, so every early return above leaves the flag
        // unchanged.
        isReaderShown = true
    }
}
