/*
 * A full-screen reader screen that shows one book as a vertical list of reader items and drives
 * loading through a view model. onCreate reads the book arguments, registers a battery receiver
 * and starts the clock; initViews then sets up the list, brightness, theme, touch handling and the
 * top and bottom bars; loadData dispatches the book and ad loads. observeViewEvents follows the
 * state as it moves forward: the book arriving dispatches BookLoaded, a loaded chapter list
 * dispatches ChapterListLoaded and LoadChapterText, and pages become list items. startTimeMillis
 * is reset after each stage, so each stat event reports only the time its own stage took. Reading
 * time is summed between onResume and onPause and reported in onDestroy.
 */
package com.quadevik.livenews.story.reader.main
import adapter.register

import adapter.AdapterUpdater as MultiTypeListAdapter
import android.content.BroadcastReceiver
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.g0_2
import app.thread2.MainThread as AppEventBus
import callback.ImageClickLambda
import click.BackClickLambda
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.fenmero.ads.admob.AdReadTracker
import com.fenmero.ads.admob.NativeAdManager
import com.fenmero.framework.frame.utils.ResourceUtils
import com.fenmero.framework.frame.utils.ServiceLambda
import com.fenmero.framework.frame.utils.setOnClick as onSingleClick
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.base.BackPressCallback
import com.quadevik.livenews.base.BaseFragment as BaseBindingFragment
import com.quadevik.livenews.base.local.location.LocationLambda
import com.quadevik.livenews.base.share.video.ShareVideoLambda
import com.quadevik.livenews.base.ui.dialog.DialogLambda
import com.quadevik.livenews.discover.main.DiscoverLambda
import com.quadevik.livenews.feed.detail.comment.CommentLambda
import com.quadevik.livenews.login.export.LoginService
import com.quadevik.livenews.story.R
import com.quadevik.livenews.story.export.data.BookStory
import com.quadevik.livenews.story.reader.main.view.setting.ChangeType
import com.quadevik.livenews.story.reader.stats.StoryReadStatEvent
import databinding.FragmentReaderBinding
import delegate.ContentDelegate
import delegate.ImgDelegate
import delegate.ReaderExtraDelegate
import app.feed.ui.PageFooterAdapter
import app.page.SimilarBooksItem
import app.tasks.DispatchRunnable as ContentViewEvent
import item.Content
import item.Img
import item.ReaderExtraItem
import item.ReaderItem
import kotlin.math.abs
import loading.hideLoading
import loading.showLoading
import prefs.AdPrefs as AppSettings
import app.settings.PaymentStore as BookPurchaseRecord
import app.settings.ReaderSettings
import app.viewutils.hide as gone
import app.viewutils.show as visible

class BookReaderFragment : BaseBindingFragment<FragmentReaderBinding>() {

    /**
     * Every load and progress action is dispatched to this fragment-scoped model, and its state
     * slices are read in observeViewEvents.
     */
    val viewModel: BookReaderModel by fragmentViewModel()
    /**
     * Set in onCreate from "extra_book_id", or to an empty string when that argument is absent.
     */
    lateinit var bookId: String
    /**
     * An optional book parcelled in by the caller; it is passed into LoadBook, and its name is
     * shown before the load finishes.
     */
    var bookStory: BookStory? = null
    lateinit var from: String
    lateinit var recId: String

    // 统计加载耗时的起始时间戳（毫秒）
    var startTimeMillis: Long = -1L
    // 是否已上报过（防重复）
    var readStartReported: Boolean = false
    /** The reading-progress thresholds reported for this book (indexes 1: 30%, 2: 50%, 4: 100%). */
    val notifiedPortion = BooleanArray(5)

    /**
     * Created and registered in onCreate, and unregistered in onDestroy, so both calls happen once
     * per fragment instance.
     */
    lateinit var batteryReceiver: BroadcastReceiver
    /**
     * One list holds every row type; initViews registers a delegate for each item class before the
     * list is attached.
     */
    val adapter = MultiTypeListAdapter<ReaderItem>(ReaderItemDiff())

    // 阅读设置变化：主题变化时重新着色，字号变化时刷新列表
    val onSettingChanged: (ChangeType) -> Unit = { type ->
        when (type) {
            // Looks up the preset that matches the current background and text colours; a custom
            // pair gives null, and then only the colours are applied while the seek bar keeps its
            // current drawables.
            ChangeType.Theme -> {
                val theme =
                    ReadTheme.find(ReaderSettings().pageBackgroundColor, ReaderSettings().textColor)
                applyTheme(
                    ReaderSettings().textColor,
                    ReaderSettings().pageBackgroundColor,
                    theme?.settingPageBackground
                )
                if (theme != null) {
                    binding.layoutReadBottom.readSbChapterProgress.progressDrawable = theme.chapterProgressDrawable
                    binding.layoutReadBottom.readSbChapterProgress.thumb = theme.chapterThumbDrawable
                    binding.layoutReadBottom.readSbChapterProgress.invalidate()
                }
                // The list items themselves do not change when the theme changes, so only a full
                // notify makes the rows already bound redraw with the new settings.
                adapter.notifyDataSetChanged()
            }
            // Size changes also leave the items unchanged, so the whole list is rebound to pick up
            // the new size.
            ChangeType.TextSize -> adapter.notifyDataSetChanged()
        }
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned root itself.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentReaderBinding =
        FragmentReaderBinding.bind(
            inflater.inflate(R.layout.fragment_reader, container, false)
        )
    override fun initViews() {
        requireActivity().onBackPressedDispatcher.addCallback(BackPressCallback(androidx.room.k_2(this, 3), this))
        binding.retry.binding.ivRetry.imageTintList = ColorStateList.valueOf(ResourceUtils.getColor(com.quadevik.livenews.base.R.color.color_432F16))
        // Keeps the display awake while this activity window shows the reader.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Starts with the system bars hidden for full-screen reading; showControls brings them
        // back with FLAG_SHOW_BAR.
        ImmersionBar.with(this)
            .transparentNavigationBar()
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()

        // Each item class is mapped to its delegate here, so every ReaderItem subtype the state
        // produces must be registered before data arrives.
        adapter.register(
            Content::class.java,
            ContentDelegate()
        )
        adapter.register(
            Img::class.java,
            ImgDelegate(ImageClickLambda(this, 10))
        )
        adapter.register(
            ReaderExtraItem::class.java,
            ReaderExtraDelegate()
        )
        adapter.register(SimilarBooksItem::class.java, PageFooterAdapter())

        val layoutManager = LinearLayoutManager(requireContext())
        // When the RecyclerView is detached, its children go back to the pool for reuse instead of
        // being dropped.
        layoutManager.setRecycleChildrenOnDetach(true)
        binding.pageReader.apply {
            this.layoutManager = layoutManager
            this.adapter = this@BookReaderFragment.adapter
            this.recycledViewPool.apply {
            }
            // Up to 40 off-screen rows are kept bound, so scrolling back over recent paragraphs
            // shows them without rebinding.
            setItemViewCacheSize(40)  // 缓存最近的40个ViewHolder（默认是2个）。

            isDrawingCacheEnabled = true  // 启用View缓存。
            drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH // 设置View缓存的质量为高画质。

            // Adapter content changes do not make the RecyclerView re-measure its own size.
            setHasFixedSize(true)

        }

        bookStory?.let { binding.bookName.text =  it.name }

        var visibleStart: Int? = null
        var visibleEnd: Int? = null
        // On each scroll, records the first and last visible positions in the locals above; only a
        // LinearLayoutManager is read.
        binding.pageReader.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                when(val layoutManager = recyclerView.layoutManager) {
                    is  LinearLayoutManager -> {
                        visibleStart = layoutManager.findFirstVisibleItemPosition()
                        visibleEnd = layoutManager.findLastVisibleItemPosition()

                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        val settings = ReaderSettings()
        // Brightness is set on this window only. -1f means the window follows the system value. In
        // manual mode the stored 0–255 value is scaled to 0–1.
        if (settings.autoBrightness) {
            // 跟随系统亮度
            val activity = requireActivity()
            val attributes = activity.window.attributes
            attributes.screenBrightness = -1f // 亮度跟随系统
            activity.window.attributes = attributes
        } else {
            val activity = requireActivity()
            val bright = ReaderSettings().brightness
            val attributes = activity.window.attributes
            // For example, a stored brightness of 128 gives 128 / 255 ≈ 0.502.
            attributes.screenBrightness = bright * (1 / 255f)
            activity.window.attributes = attributes
            // 手动模式不去修改系统全局亮度
        }

        // 应用 appbar content 的顶部 padding 为状态栏高度，保证 toolbar 在状态栏下方
        val statusHeight = if (activity == null) 0 else ImmersionBar.getStatusBarHeight(requireActivity())
        // The top padding equals the status bar height, so the toolbar content sits below the
        // status bar when the bars are shown.
        binding.toolbarRead.appbar.setPadding( 0, statusHeight, 0, 0)

        binding.toolbarRead.root.setOnTouchListener(BarTouchListener())
        binding.layoutReadBottom.root.setOnTouchListener(BarTouchListener())

        // The animations are loaded only once per fragment instance, so a re-created view reuses
        // them. Only the two out-animations are shortened to 200 ms; the in-animations keep their
        // resource durations.
        if (slideTopIn == null) {
            slideTopIn = AnimationUtils.loadAnimation(requireContext(), com.quadevik.livenews.base.R.anim.slide_top_in)
            slideTopOut = AnimationUtils.loadAnimation(requireContext(), com.quadevik.livenews.base.R.anim.slide_top_out)
            slideBottomIn = AnimationUtils.loadAnimation(requireContext(), com.quadevik.livenews.base.R.anim.slide_bottom_in)
            slideBottomIn?.setAnimationListener(BottomInAnimationListener())
            slideBottomOut =
                AnimationUtils.loadAnimation(requireContext(), com.quadevik.livenews.base.R.anim.slide_bottom_out)
            slideBottomOut?.setAnimationListener(BottomOutAnimationListener())

            slideTopOut?.setDuration(200L)
            slideBottomOut?.setDuration(200L)
        }

        // Values 1 and 2 follow the night mode AppCompat resolves; 3 forces night; any other value
        // selects day. Under 1 or 2 in daytime nothing is selected, and the setting view keeps its
        // earlier choice.
        when(AppSettings().getDarkMode()) {
            1, 2 -> {
                val context = requireContext()
                val isNight = when (AppCompatDelegate.getDefaultNightMode()) {
                    // In follow-system or auto-time mode, the configuration's night bits decide
                    // the mode. For example, a system dark theme gives UI_MODE_NIGHT_YES, so night
                    // is selected.
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_AUTO_TIME ->
                        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                    AppCompatDelegate.MODE_NIGHT_YES -> true
                    else -> false
                }
                if(isNight) {
                    binding.layoutReadBottom.readSettingView.selectNightMode()
                }
            }
            3 -> {
                binding.layoutReadBottom.readSettingView.selectNightMode()
            }
            else ->{
                binding.layoutReadBottom.readSettingView.selectDayMode()
            }
        }

        // Applies the stored theme at start, the same way the Theme branch of onSettingChanged
        // does.
        val currentTheme =
            ReadTheme.find(ReaderSettings().pageBackgroundColor, ReaderSettings().textColor)

        applyTheme(
            ReaderSettings().textColor,
            ReaderSettings().pageBackgroundColor,
            currentTheme?.settingPageBackground
        )
        if (currentTheme != null) {
            binding.layoutReadBottom.readSbChapterProgress.progressDrawable = currentTheme.chapterProgressDrawable
            binding.layoutReadBottom.readSbChapterProgress.thumb = currentTheme.chapterThumbDrawable
            binding.layoutReadBottom.readSbChapterProgress.invalidate()
        }
        // Opens with both bars shown and animated in, which also brings the system bars back.
        showControls(false)

        binding.mask.onSingleClick(DialogLambda(this, 5))
        // These locals are captured by the touch listener below and hold the state of one gesture
        // from ACTION_DOWN to ACTION_UP.
        var downX = 0f
        var downY = 0f
        var moved = false
        var handledLongPress = false

        //常规组件操作
        binding.pageReader.setOnTouchListener { v, event ->
            when (event.action) {
                // A new gesture starts here, so the down position is recorded and the flags are
                // cleared.
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    moved = false
                    handledLongPress = false
                }
                MotionEvent.ACTION_MOVE -> {
                    // Moving more than 10 px on either axis counts as a drag. For example, down at
                    // (100, 200) and a move to (105, 212) gives dy = 12, so the gesture counts as
                    // moved.
                    if (abs(event.x - downX) > 10 || abs(event.y - downY) > 10) {
                        moved = true
                    }
                }
                // A drag hides whichever bars are visible, together with the system bars. A tap
                // toggles the bars only in the middle band from 40% to 60% of the width: with a
                // width of 1000, x = 500 toggles and x = 300 does nothing.
                MotionEvent.ACTION_UP -> {
                        if(moved){
                            if (binding.toolbarRead.appbar.visibility == View.VISIBLE || binding.layoutReadBottom.root.visibility == View.VISIBLE) {
                                hideControls(true, false)
                            }
                        }else{
                            val x = event.x
                            if(x > v.width * 0.4 && x < v.width * 0.6) {
                                toggleControls(true, false)
                            }
                        }
                }
            }
            // Returning false lets the RecyclerView still handle the event, so scrolling, flinging
            // and row clicks keep working.
            false
        }

        binding.retry.binding.tvRetry.onSingleClick(LocationLambda(this, 7))

        // 顶部工具栏按钮事件
        binding.toolbarRead.backIv.onSingleClick(BackClickLambda(this, 8))
        binding.toolbarRead.add.onSingleClick(androidx.room.s_2(this, 11))
        binding.toolbarRead.menu.onSingleClick(ReaderActionLambda(this, 1))

        binding.layoutReadBottom.readTvPreChapter.onSingleClick(PreChapterClick(this, 1))
        binding.layoutReadBottom.readTvNextChapter.onSingleClick(g0_2(this, 10))
        binding.layoutReadBottom.readTvCategory.onSingleClick(ShareVideoLambda(this, 13))
        binding.layoutReadBottom.readTvNightMode.onSingleClick(NightModeClick(this, 1))
        binding.layoutReadBottom.readTvSetting.onSingleClick(SettingClick(this, 0))

        binding.layoutReadBottom.readSbChapterProgress.isEnabled = true
        // Drags on the chapter progress bar are handled by ChapterSeekBarListener, which gets this
        // fragment.
        binding.layoutReadBottom.readSbChapterProgress.setOnSeekBarChangeListener(ChapterSeekBarListener(this))

        // Read progress for the ad tracker starts at zero each time the view is set up; the
        // tracker is stopped again in onDestroyView.
        AdReadTracker.readProgress = 0.0
        AdReadTracker.start()
    }

    /**
     * Clears the retry and error views and shows the spinner before dispatching, so a retry starts
     * from a clean screen. The parcelled story may be null here.
     */
    override fun loadData(refresh: Boolean) {
        binding.retry.gone()
        binding.emptyErrorView.gone()
        binding.progress.showLoading()
        viewModel.dispatch(
            BookReaderAction.LoadBook(bookStory,
            bookId, recId))
        // requireActivity throws when the fragment is not attached, so the ad load is skipped in
        // that case.
        if(isAdded) {
            viewModel.dispatch(BookReaderAction.LoadAd(requireActivity()))
        }
        AppEventBus.runOnMainThread(ContentViewEvent(2, "story", bookId))
    }


    /**
     * Each UniqueOnly key includes this instance's toString, so a subscription is tied to this
     * fragment instance and not shared with another one.
     */
    override fun observeViewEvents() {
        observeLoadState(viewModel, DiscoverLambda(5))
        // When the book arrives, a success event is reported with the time since startTimeMillis,
        // and the timer is then reset so the chapter-list stage is measured on its own.
        viewModel.onEach(BookReaderState::book, UniqueOnly("book_info_data_$this")) { story ->
            if (story != null) {
                val event = StoryReadStatEvent(StoryReadStatEvent.Action.LOAD_BOOK_SUCCESS)
                event.bookId.set(bookId)
                event.bookName.set(story.name)
                event.duration.set(System.currentTimeMillis() - startTimeMillis)
                event.report()
                startTimeMillis = System.currentTimeMillis()
                binding.bookName.text = story.name
                viewModel.dispatch(BookReaderAction.BookLoaded(story))
            }
        }
        viewModel.onEach(
            BookReaderState::chaptersLoaded,
            BookReaderState::chapters,
            UniqueOnly("book_reader_chapters_data_$this")
        ) { loaded, chapters ->
            if (!chapters.isNullOrEmpty()) {
                // The catalogue view gets the chapters every time they change, but the stats and
                // text loading below run only once the loaded flag is set.
                binding.layoutReadBottom.chapterView.setNewData(chapters)
                if (loaded) {
                    // Chapters with isVip below 1 count as free, and the action receives that
                    // count plus one. For example, 12 chapters with the first 5 free dispatch
                    // ChapterListLoaded(6, category).
                    val freeCount = chapters.filter { it.isVip < 1 }.size
                    withState(viewModel) { state ->
                        val categoryName = state.book?.category?.categoryName ?: ""
                        viewModel.dispatch(BookReaderAction.ChapterListLoaded(freeCount + 1, categoryName))
                        val event = StoryReadStatEvent(StoryReadStatEvent.Action.LOAD_CHAPTER_LIST_SUCCESS)
                        event.bookId.set(bookId)
                        event.bookName.set(state.book?.name)
                        event.chapterCount.set(chapters.size)
                        event.duration.set(System.currentTimeMillis() - startTimeMillis)
                        event.report()
                    }
                    startTimeMillis = System.currentTimeMillis()
                    // The chapter text load starts only after the list is loaded, and it measures
                    // its time from the reset just above.
                    viewModel.dispatch(BookReaderAction.LoadChapterText(bookId))
                }
                binding.layoutReadBottom.chapterView.bindData(
                    ReaderSettings().pageBackgroundColor,
                    ReaderSettings().textColor,
                    chapters
                )
            }
        }
        // A book-info failure hides the spinner and the error view and shows retry; its tap
        // handler is set in initViews.
        viewModel.onEach(BookReaderState::bookInfoError, UniqueOnly("book_reader_book_info_error_$this")) { error ->
            if (error) {
                withState(viewModel) { state ->
                    val event = StoryReadStatEvent(StoryReadStatEvent.Action.LOAD_BOOK_ERROR)
                    event.bookId.set(bookId)
                    event.bookName.set(state.book?.name)
                    event.duration.set(System.currentTimeMillis() - startTimeMillis)
                    event.report()
                }
                binding.emptyErrorView.gone()
                binding.progress.hideLoading()
                binding.retry.visible()
            }
        }
        // A chapter-list failure falls back to the same retry screen as a book failure.
        viewModel.onEach(BookReaderState::chapterListError, UniqueOnly("book_reader_chapter_list_error_$this")) { error ->
            if (error) {
                withState(viewModel) { state ->
                    val event = StoryReadStatEvent(StoryReadStatEvent.Action.LOAD_CHAPTER_LIST_ERROR)
                    event.bookId.set(bookId)
                    event.bookName.set(state.book?.name)
                    event.duration.set(System.currentTimeMillis() - startTimeMillis)
                    event.report()
                }
                binding.emptyErrorView.gone()
                binding.progress.hideLoading()
                binding.retry.visible()
            }
        }
        // A chapter-text failure is only reported here; the screen is left as it is.
        viewModel.onEach(BookReaderState::chapterOpenError, UniqueOnly("book_reader_chapter_open_error_$this")) { error ->
            if (error) {
                withState(viewModel) { state ->
                    val event = StoryReadStatEvent(StoryReadStatEvent.Action.LOAD_CHAPTER_TEXT_ERROR)
                    event.bookId.set(bookId)
                    event.bookName.set(state.book?.name)
                    event.duration.set(System.currentTimeMillis() - startTimeMillis)
                    event.report()
                }
            }
        }
        // Runs when either the page texts or the page index changes; nothing is drawn until both
        // the chapters and at least one page are present.
        viewModel.onEach(
            BookReaderState::pages,
            BookReaderState::pageIndex,
            UniqueOnly("book_reader_chapter_texts_$this")
        ) { texts, position ->
            withState(viewModel) { state ->
                val chapters = state.chapters
                if (chapters != null && texts.isNotEmpty()) {
                    binding.progress.hideLoading()
                    binding.retry.gone()
                    binding.emptyErrorView.gone()
                    if (texts.isNotEmpty()) {
                        // readStartReported makes the text-success event fire once per fragment
                        // instance, even though pages update many times.
                        if (!readStartReported) {
                            readStartReported = true
                            withState(viewModel) { current ->
                                val event = StoryReadStatEvent(StoryReadStatEvent.Action.LOAD_CHAPTER_TEXT_SUCCESS)
                                event.bookId.set(bookId)
                                event.bookName.set(current.book?.name)
                                event.chapterCount.set(texts.size)
                                event.duration.set(System.currentTimeMillis() - startTimeMillis)
                                event.report()
                            }
                        }
                        val items = ArrayList<ReaderItem>()
                        // ChapterTextsStateAction gets the empty list, the texts, this observer
                        // scope and the index, and builds the rows from the current state.
                        withState(viewModel, ChapterTextsStateAction(items, texts, this, position))
                    }
                    // The seek bar follows the current chapter's index.
                    state.currentChapter?.let {
                        binding.layoutReadBottom.readSbChapterProgress.progress = it.chapterIndex
                    }
                    // 已解锁整本时进度条覆盖全部章节，否则只覆盖免费章节
                    val purchased = BookPurchaseRecord(bookId).isPayed
                    // When the whole book is bought, max is the last chapter index; otherwise it
                    // is the free chapter count. For example, 20 chapters give 19, while 5 free
                    // chapters give 5; with no chapters or no free chapters, max stays 0.
                    var max = 0
                    if (purchased) {
                        if (chapters.size - 1 >= 0) {
                            max = chapters.size - 1
                        }
                    } else {
                        val freeCount = chapters.filter { it.isVip < 1 }.size
                        if (freeCount > 0) {
                            max = freeCount
                        }
                    }
                    // max is written only when it differs, so repeated page updates do not reset
                    // the bar.
                    if (binding.layoutReadBottom.readSbChapterProgress.max != max) {
                        binding.layoutReadBottom.readSbChapterProgress.max = max
                    }
                }
            }
        }
        // Only the collected state changes the button; there is no branch that restores it when
        // the value is false.
        viewModel.onEach(BookReaderState::collected, UniqueOnly("book_reader_collected_changed_$this")) { collected ->
            if (collected) {
                binding.toolbarRead.add.setTextColor(ResourceUtils.getColor(com.quadevik.livenews.base.R.color.color_8C8C8C))
                binding.toolbarRead.add.text = getString(com.quadevik.livenews.base.R.string.added_to_library)
            }
        }
    }

    /**
     * First hides the bars if the toolbar is shown. Then the activity finishes directly only when
     * shouldFinishOnExit is set or the book is already collected; otherwise ReaderActionLambda
     * runs with the current state.
     */
    fun handleBack() {
        if (binding.toolbarRead.appbar.visibility == View.VISIBLE) {
            toggleControls(true, false)
        }
        withState(viewModel) {
            if (!shouldFinishOnExit && !it.collected) {
                withState(viewModel, ReaderActionLambda(this, 0))
            } else {
                requireActivity().finish()
            }
        }
    }

    /**
     * The arguments are read before super.onCreate, so the ids and the story are set before any
     * base-class setup that might use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        bookId = arguments?.getString("extra_book_id") ?: ""
        if(bookId.isEmpty()) {
            closePage()
        }

        // 记录进入页面的开始时间（毫秒）
        startTimeMillis = System.currentTimeMillis()
        // On API 33 and above the typed getParcelable is used; below that, the cast gives null
        // when the stored value is not a BookStory.
        bookStory = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("extra_book", BookStory::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("extra_book") as? BookStory
            }
        }

        from = arguments?.getString("extra_from") ?: ""
        recId = arguments?.getString("extra_rec_id") ?: ""

        arguments?.getString("extra_open_catalog")

        super.onCreate(savedInstanceState)

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver also gets the current
        // level right after it is registered. Integer division gives a percentage, for example
        // level 45 and scale 100 give 45.
        batteryReceiver = object : android.content.BroadcastReceiver() {
            override fun onReceive(context: android.content.Context, intent: android.content.Intent) {
                val level = intent.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1)
                val scale = intent.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, -1)
                val current = level * 100 / scale
                binding.batteryView.setLevel(current)
            }
        }
        val intentFilter = android.content.IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED)
        requireContext().registerReceiver(batteryReceiver, intentFilter)

        // 启动时间更新
        handler.post(clockTicker)
    }

    // 时间刷新
    val handler = android.os.Handler(android.os.Looper.getMainLooper())
    /**
     * Field initializers run when the fragment is constructed, so the handler and this runnable
     * exist before onCreate posts it. Each run writes HH:mm in the device locale and posts itself
     * again 60 s later, until onDestroy removes it.
     */
    val clockTicker = object : Runnable {
        override fun run() {
            val sdf = java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault())
            binding.timeTv.text = sdf.format(java.util.Date())
            handler.postDelayed(this, 60_000)
        }
    }

    /**
     * Releases the native ad held in state under the "book_reader" slot and the book's category,
     * and stops the read tracker started in initViews.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        withState(viewModel) { state ->
            NativeAdManager.releaseAd(
                "book_reader",
                state.book?.category?.categoryName ?: "",
                "",
                state.adData
            )
        }
        AdReadTracker.stop()
    }

    /**
     * Foreground reading time in milliseconds, built up by onPause.
     */
    var readDuration = 0L

    /**
     * -1 means no resume is being timed; onResume sets it and onPause clears it.
     */
    var resumeTime = -1L
    /**
     * The duration is reported in whole seconds; for example, 95,400 ms becomes 95.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The reading time up to the last pause is already in readDuration (onPause adds it).
        val event = RecommendFeedbackStatEvent(CommonEventValue.Feedback.VIEW_READING)
        event.itemIdKey.set(bookId)
        event.recIdKey.set(recId)
        event.durationKey.set(readDuration / 1000)
        event.fromKey.set(from)
        event.typeKey.set("story")
        event.report()

        // Stops the clock loop and unregisters the battery receiver, pairing the two calls in
        // onCreate.
        handler.removeCallbacks(clockTicker)
        requireContext().unregisterReceiver(batteryReceiver)
    }

    /**
     * Read by handleBack; when it is true, back always finishes the activity.
     */
    var shouldFinishOnExit: Boolean = false

    /**
     * The login service is resolved on first use, which is the first onResume.
     */
    val loginServiceLazy: Lazy<LoginService> = lazy(ServiceLambda(1))

    // 顶/底 出现动画（向上/向下 in）。用于显示时施加动画
    var slideTopIn: Animation? = null
    // 顶/底 收起动画（向上/向下 out）。用于隐藏时施加动画
    var slideTopOut: Animation? = null
    /**
     * Carries BottomInAnimationListener; slideBottomOut carries BottomOutAnimationListener. Both
     * are set up when initViews first loads the animations.
     */
    var slideBottomIn: Animation? = null
    var slideBottomOut: Animation? = null

    /**
     * For example, a resume at 10,000 ms and a pause at 70,000 ms add 60,000 ms. Reading progress
     * is saved on every pause.
     */
    override fun onPause() {
        super.onPause()
        // 累加阅读时长; clearing the resume stamp stops the same span from being added twice.
        if (resumeTime > 0) {
            readDuration += (System.currentTimeMillis() - resumeTime)
            resumeTime = -1
        }
        viewModel.dispatch(BookReaderAction.SaveProgress)
        withState(viewModel, CommentLambda(6))
    }

    /**
     * Starts timing a new foreground span and syncs the login state each time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
        loginServiceLazy.value.syncLoginState(requireContext())

    }

    /**
     * mutate() gives this view its own drawable state, so the colour filter does not tint other
     * views that share the same resource.
     */
    fun tint(iv: ImageView, color: Int) {
        iv.drawable.mutate().colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Both bars use the preset's setting background when there is one, and otherwise the page
     * background; icons and labels take the text colour, and the root takes the page background.
     */
    fun applyTheme(textColor: Int, bgColor: Int, settingPageBg: Int?) {
        binding.toolbarRead.appbar.setBackgroundColor(settingPageBg ?: bgColor)

        tint(binding.toolbarRead.backIv, textColor)
        tint(binding.toolbarRead.menu, textColor)
        binding.toolbarRead.add.setTextColor(textColor)
        binding.layoutReadBottom.readBottom.setBackgroundColor(settingPageBg ?: bgColor)
        tint(binding.layoutReadBottom.readTvCategoryIv, textColor)
        tint(binding.layoutReadBottom.readTvNightModeIv, textColor)
        tint(binding.layoutReadBottom.readTvSettingIv, textColor)
        binding.layoutReadBottom.tvChapterSectionName.setTextColor(textColor)
        binding.layoutReadBottom.readTvPreChapter.setTextColor(textColor)
        binding.layoutReadBottom.readTvNextChapter.setTextColor(textColor)
        binding.layoutReadBottom.readTvCategoryTv.setTextColor(textColor)
        binding.layoutReadBottom.readTvNightModeTv.setTextColor(textColor)
        binding.layoutReadBottom.readTvSettingTv.setTextColor(textColor)
        binding.root.setBackgroundColor(bgColor)
    }



    /**
     * 显示用户触摸后, 弹出设置的界面
     * 底部章节，设置页， 日夜间模式等
     */
    fun showControls(topOnly: Boolean) {
        // The chapter container is shown in both modes. topOnly shows just the toolbar; the full
        // mode also restores the system bars and slides in the bottom bar.
        binding.layoutReadBottom.chapterCl.visible()
        if (topOnly) {
            binding.toolbarRead.appbar.visibility = View.VISIBLE
        } else {
            ImmersionBar.with(this)
                .transparentNavigationBar()
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init()
            binding.toolbarRead.appbar.visibility = View.VISIBLE
            binding.layoutReadBottom.root.visibility = View.VISIBLE
            // Night counts only when the colours match the NIGHT preset exactly. The label names
            // the other mode, so in night it shows read_daytime.
            val isNight = ReadTheme.find(
                ReaderSettings().pageBackgroundColor,
                ReaderSettings().textColor
            ) == ReadTheme.NIGHT
            binding.layoutReadBottom.readTvNightModeIv.setSelected(isNight)
            binding.layoutReadBottom.readTvNightModeTv.setText(
                getString(if (isNight) com.quadevik.livenews.base.R.string.read_daytime else com.quadevik.livenews.base.R.string.read_night)
            )
            binding.layoutReadBottom.root.startAnimation(slideBottomIn)
        }
        // The toolbar slides in whether or not the bottom bar is shown.
        binding.toolbarRead.appbar.startAnimation(slideTopIn)
    }


    fun hideControls(hideBars: Boolean, topOnly: Boolean) {
        // hideBars also hides the system bars; topOnly hides the toolbar and the chapter
        // container, while the full mode hides the toolbar, the bottom bar and the chapter view.
        if (hideBars) {
            ImmersionBar.with(this)
                .transparentNavigationBar()
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        }
        if (topOnly) {
            binding.toolbarRead.appbar.startAnimation(slideTopOut)
            binding.toolbarRead.appbar.gone()
            binding.layoutReadBottom.chapterCl.gone()
        } else {
            binding.toolbarRead.appbar.startAnimation(slideTopOut)
            binding.layoutReadBottom.root.startAnimation(slideBottomOut)
            binding.layoutReadBottom.chapterView.gone()
            binding.toolbarRead.appbar.gone()
            binding.layoutReadBottom.root.gone()
        }
    }

    // 切换章节列表的显隐，并收起阅读设置
    fun toggleChapterList() {

        // An open list is reset and closed, its mask removed and the catalogue icon deselected.
        // Opening it first closes the settings panel, so only one panel is shown at a time.
        if (binding.layoutReadBottom.chapterView.visibility == View.VISIBLE) {
            binding.layoutReadBottom.chapterView.reset(false)
            binding.mask.gone()
            binding.layoutReadBottom.readTvCategoryIv.isSelected =  false
            binding.layoutReadBottom.chapterCl.gone()


        } else {
            binding.layoutReadBottom.readTvSettingIv.setSelected(false)

            binding.layoutReadBottom.readSettingView.hideSetting(true)
            binding.mask.setBackgroundColor(ResourceUtils.getColor(com.quadevik.livenews.base.R.color.color_B2000000))
            binding.mask.visible()

            binding.layoutReadBottom.chapterView.reset(false)
            // The catalogue is rebound from the current state with the current colours; an empty
            // list is used when no chapters are loaded yet.
            withState(viewModel) { state ->
                val catalogItems = state.chapters ?: emptyList()
                binding.layoutReadBottom.chapterView.bindData(
                    ReaderSettings().pageBackgroundColor,
                    ReaderSettings().textColor,
                    catalogItems
                )
            }
            // The handlers are set again on every open, so each opening uses handlers tied to this
            // fragment.
            binding.layoutReadBottom.chapterView.setReverseClick(ChapterReverseClick(this))
            binding.layoutReadBottom.chapterView.setItemClick(ChapterItemClick(this, 1))

            binding.layoutReadBottom.readTvCategoryIv.isSelected = true
            //显示 目录列表View
            binding.layoutReadBottom.chapterCl.visible()
        }
    }

    /**
     * The toolbar's visibility alone decides whether the controls count as shown.
     */
    fun toggleControls(hideBars: Boolean, topOnly: Boolean) {
        if (binding.toolbarRead.appbar.visibility == View.VISIBLE) {
            hideControls(hideBars, topOnly)
        } else {
            showControls(topOnly)
        }
    }
}
