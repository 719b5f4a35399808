package com.quadevik.livenews.feed.detail

import app.action.ViewActionFunction
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.NestedScrollView
import app.db.LanguageDatabase
import app.viewutils.hide
import app.viewutils.setVisible
import app.viewutils.show
import com.airbnb.mvrx.withState
import com.fenmero.framework.frame.utils.TaskExecutor
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.base.dialog.RewardTaskDialog
import com.quadevik.livenews.base.share.video.DispatchLambda
import com.quadevik.livenews.base.newsbar.TTSService
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.export.data.DiffableItem
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsComment
import com.quadevik.livenews.feed.detail.comment.CommentActivity
import databinding.FragmentRenderDetailBinding
import feed.ads.FeedItemDiffCallback
import model.DetailFooterItem
import model.NewsListItem
import org.jsoup.Jsoup
import publisher.PublisherAction
import toast.ToastUtils
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import com.quadevik.livenews.feed.export.data.NewsCollect

// The article screen's listeners and state actions, by the kind each is made with.

private val RenderDetailFragment.views get() = binding as FragmentRenderDetailBinding

/**
 * Kind 0 (a state): the reader posted that the page is ready, so the loading view goes. Kind 1 (a
 * click): the article is saved to the favourites. Kind 2 (a text size in percent): the reader takes it.
 */
class RenderDetailAction(private val fragment: RenderDetailFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                fragment.isPageReady = true
                fragment.stopLoading()
            }
            1 -> withState(fragment.detailViewModel()) { state ->
                val news = state.newsDetail?.news ?: return@withState
                TaskExecutor.execute {
                    val time = System.currentTimeMillis()
                    LanguageDatabase.newsDao().insertNews(news.copy(isCollection = 1, collectionTime = time))
                    // the favourites list reads the saved articles through their NewsCollect rows: one per article
                    LanguageDatabase.newsCollectDao().removeCollect(news.newsId)
                    LanguageDatabase.newsCollectDao().saveCollect(NewsCollect(time, news.newsId, time))
                }
                fragment.views.bottomLayout.collectEntry.isSelected = true
            }
            2 -> RenderDetailFragment.updateFontSize(fragment, value as Int)
        }
    }
}

/**
 * Kind 0 (a state): the reader finished loading the page: its progress goes and the page shows;
 * kind 1, the same once the page's web view reports its progress at 100 (app.config.CompositeSource).
 */
class RenderDetailStateAction(private val fragment: RenderDetailFragment, private val kind: Int) : (CommonDetailState) -> Unit {
    override fun invoke(state: CommonDetailState) {
        when (kind) {
            0, 1 -> if (fragment.view != null) {
                fragment.stopLoading()
                fragment.views.progressBar.hide()
            }
        }
    }
}

/** Kind 0 (a state): a link in the article opens in the app, once per link and page. */
class RenderDetailUrlAction(private val kind: Int, private val fragment: RenderDetailFragment, private val url: String) :
    (CommonDetailState) -> Unit {
    override fun invoke(state: CommonDetailState) {
        when (kind) {
            0 -> if (fragment.visitedKeys.add(url) || state.readMode != ReadMode.BROWSER_MODE.mode) fragment.openUrl(url)
        }
    }
}

/** Clicks: kind 0 the reading progress (the reading tasks), 1 the text size, 2 "read the original". */
class RenderDetailClickAction(private val fragment: RenderDetailFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> withState(fragment.detailViewModel()) { state ->
                state.taskInfo?.let { fragment.taskDialog.show(fragment.childFragmentManager, it) }
            }
            1 -> if (!fragment.fontSizeDialog.isAdded) fragment.fontSizeDialog.show(fragment.childFragmentManager, "FontSizeDialog")
            // the article's original page, "/news/browse" (DispatchLambda kind 7)
            2 -> withState(fragment.detailViewModel(), DispatchLambda(fragment, 7))
        }
    }
}

/** Kind 0: day and night reading. */
class ReadModeClickAction(private val fragment: RenderDetailFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                fragment.isNightMode = !fragment.isNightMode
                val night = fragment.isNightMode
                fragment.views.topBar.modeIv.isSelected = night
                fragment.views.root.setBackgroundColor(if (night) Color.parseColor("#1E1E1E") else Color.WHITE)
                fragment.views.newsTitleLayout.newsTitle.setTextColor(if (night) Color.parseColor("#DDDDDD") else Color.parseColor("#222222"))
                fragment.readerWebView.evaluateJavascript(
                    "document.body.style.background='${if (night) "#1E1E1E" else "#FFFFFF"}';" +
                        "document.body.style.color='${if (night) "#DDDDDD" else "#222222"}';", null,
                )
            }
        }
    }
}

/** Kind 0: reads the article aloud: its title, then its text. */
class TtsClickAction(private val fragment: RenderDetailFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> withState(fragment.detailViewModel()) { state ->
                val news = state.newsDetail?.news ?: return@withState
                val text = if (state.content.isEmpty() || state.content == "-1") news.title
                else Jsoup.parse(state.content).body().text()
                val body = if (text.startsWith(news.title)) text else news.title + ". " + text
                TTSService.speak(fragment.requireContext(), body)
            }
        }
    }
}

/** Kind 1: sends the comment typed in the editor, as a reply when the editor holds the comment it answers. */
class SendClickAction(private val fragment: RenderDetailFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            // the comment sent (app.action.ViewActionFunction kind 2)
            1 -> ViewActionFunction(fragment, 2).invoke()
        }
    }
}

/** Kind 1: the comment box opens the comment editor. */
class InputClickAction(private val fragment: RenderDetailFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            1 -> fragment.showCommentEditor(null)
        }
    }
}

/** Clicks: kind 0 "continue reading", 1 the comment entry (opens the comments page of the news). */
class DetailClickHandler(private val fragment: RenderDetailFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> toggleContinueReading(fragment)
            1 -> withState(fragment.detailViewModel()) { state ->
                val news = state.newsDetail?.news ?: return@withState
                fragment.startActivity(Intent(fragment.requireContext(), CommentActivity::class.java).putExtra("extra_news", news))
            }
        }
    }
}

/** Kind 2: shares the article's link. */
class ShareClickAction(private val fragment: RenderDetailFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            2 -> withState(fragment.detailViewModel()) { state ->
                val news = state.newsDetail?.news ?: return@withState
                val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, news.title)
                    .putExtra(Intent.EXTRA_TEXT, news.title + "\n" + (news.shareUrl ?: news.dealUrl))
                fragment.startActivity(Intent.createChooser(send, news.title))
            }
        }
    }
}

/** Kind 0: the error page's refresh loads the article again. */
class ErrorRefreshAction(private val fragment: RenderDetailFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                fragment.views.errorLayout.root.hide()
                fragment.loadNews()
            }
        }
    }
}

/** Kind 1: the error page's back closes the screen. */
class ErrorBackAction(private val fragment: RenderDetailFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            1 -> fragment.requireActivity().finish()
        }
    }
}

/** Kind 1: the read-aloud button shows whether the article is being read. */
class PageEventObserver(private val fragment: RenderDetailFragment, private val kind: Int) : (Boolean?) -> Unit {
    override fun invoke(speaking: Boolean?) {
        when (kind) {
            1 -> if (fragment.view != null) fragment.views.topBar.ttsRl.isSelected = speaking == true
        }
    }
}

/** Back closes the comment editor first, then the screen. */
class BackPressHandler(private val fragment: RenderDetailFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.views.bottomLayout.commentEditCl.visibility == View.VISIBLE) fragment.hideCommentEditor()
        else fragment.requireActivity().finish()
    }
}

/**
 * Kind 0: the view model's events. A state shows the article: its header, content, like, comments,
 * tags and related news; an effect shows its message.
 */
class ViewEventHandler(private val fragment: RenderDetailFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        if (kind != 0 || fragment.view == null) return
        when (event) {
            is CommonDetailState -> render(event)
            is BaseEffect.ShowToast -> ToastUtils.show(event.resId)
            is BaseEffect.Toast -> ToastUtils.makeText(fragment.requireContext(), event.message, 0).show()
        }
    }

    private fun render(state: CommonDetailState) {
        val news: News = state.newsDetail?.news ?: return
        val views = fragment.views
        fragment.bindNewsHeader(news)
        fragment.initCommentAdapter(news)
        fragment.stopLoading()
        fragment.renderContent(false, state)
        views.bottomLayout.likeEntry.text = state.likeCount.toString()
        views.bottomLayout.likeEntry.isSelected = state.isLike
        views.bottomLayout.likeEntry.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (state.isLike) com.quadevik.livenews.base.R.mipmap.news_liked else com.quadevik.livenews.base.R.mipmap.news_unliked, 0, 0, 0,
        )
        views.newsCommentLayout.commentCountTv.text = state.commentNumber.toString()
        views.newsCommentLayout.commentEmptyTv.setVisible(state.comments.isEmpty())
        fragment.commentAdapter?.submitList(state.comments)
        views.newsMoreTitleLayout.root.setVisible(state.tags.isNotEmpty() || state.relatedNews.isNotEmpty())
        fragment.tagAdapter.submitItems(state.tags)
        val related: List<DiffableItem> = state.relatedNews.map { NewsListItem(it, fragment.newsFrom) }
        fragment.newsMoreAdapter.submitItems(if (related.isEmpty()) related else related + DetailFooterItem)
        views.readingProgressCl.setVisible(state.showTaskReadingTip)
    }
}

/**
 * Marks each section of the article (1 title ... 7 comments) seen once it scrolls into view, and at
 * the end of the page asks for the next comments, once per page of comments.
 */
class ScrollExposureListener(
    private val fragment: RenderDetailFragment,
    private val sections: LinkedHashMap<Int, Boolean>,
    private val loadingMore: Ref.BooleanRef,
) : NestedScrollView.OnScrollChangeListener {
    private var requestedFor = -1L

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val views = fragment.views
        val bottom = scrollY + v.height
        listOf(
            views.newsTitleLayout.root, views.newsCategoryLayout.root, views.readerContainer, views.newsTagView,
            views.newsMoreTitleLayout.root, views.newsMoreRecycler, views.newsCommentLayout.root,
        ).forEachIndexed { i, section -> if (sections[i + 1] == false && section.top < bottom) sections[i + 1] = true }
        // The more-news rows now on screen are reported as seen (ActionDispatcher kind 8).
        withState(fragment.detailViewModel(), androidx.work.impl.model.ActionDispatcher(fragment, 8))
        val content = v.getChildAt(0) ?: return
        if (bottom < content.height) return
        withState(fragment.detailViewModel()) { state ->
            val last = state.comments.lastOrNull()?.commentId ?: return@withState
            if (state.comments.size.toLong() >= state.commentNumber || requestedFor == last) return@withState
            requestedFor = last
            loadingMore.element = true
            fragment.detailViewModel().dispatch(RenderDetailIntent.LoadMoreComments(last))
        }
    }
}

/** Closes the comment editor when the keyboard goes away while it is open. */
class KeyboardLayoutListener(private val fragment: RenderDetailFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    private var keyboardShown = false

    override fun onGlobalLayout() {
        if (!fragment.isAdded || fragment.view == null) return
        val decor = fragment.requireActivity().window.decorView
        val frame = Rect()
        decor.getWindowVisibleDisplayFrame(frame)
        val shown = abs(decor.height - frame.bottom) > decor.height / 5
        if (keyboardShown && !shown && fragment.isCommentEditing) fragment.hideCommentEditor()
        keyboardShown = shown
        fragment.isCommentEditing = fragment.views.bottomLayout.commentEditCl.visibility == View.VISIBLE
    }
}

/** The article page posted "onPageReady". */
class PageReadyHandler(private val fragment: RenderDetailFragment) : (String?) -> Unit {
    override fun invoke(data: String?) {
        fragment.isPageReady = true
        fragment.onReaderReady()
    }
}

/** Kind 0: the adapter of the article screen's sections. */
class AdapterInitializer(private val kind: Int) : () -> Any {
    override fun invoke(): Any = adapter.AdapterUpdater<DiffableItem>(FeedItemDiffCallback())
}

/** Kind 0: the reward dialog of the article screen, answering to the screen. */
class RewardDialogInitializer(private val fragment: RenderDetailFragment, private val kind: Int) : () -> RewardTaskDialog {
    override fun invoke(): RewardTaskDialog = RewardTaskDialog(fragment)
}

/** Kind 2: the publisher's header opens the publisher's page. */
class PublisherClickAction(private val news: News, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            2 -> PublisherAction(news, 5).invoke(view)
        }
    }
}

/**
 * Kind 4: the comment editor takes the focus and the keyboard, answering [comment] when there is one.
 * Kind 6: the reader, attached again, shows the article again.
 */
class RenderDetailRunnable(private val fragment: RenderDetailFragment, private val kind: Int, private val comment: NewsComment?) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        when (kind) {
            4 -> {
                val editor = fragment.views.bottomLayout.commentEt
                editor.tag = comment
                editor.hint = comment?.let { "@" + it.user.name } ?: fragment.getString(R.string.detail_write_comment)
                editor.requestFocus()
                fragment.isCommentEditing = true
                fragment.requireContext().getSystemService(InputMethodManager::class.java)?.showSoftInput(editor, 0)
            }
            6 -> withState(fragment.detailViewModel()) { fragment.renderContent(true, it) }
        }
    }
}

/** The comment box's send button is highlighted while there is text to send. */
class DetailCommentWatcher(private val fragment: RenderDetailFragment) : android.text.TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: android.text.Editable?) {
        val color = if (s.isNullOrEmpty()) R.color.color_text_common else R.color.color_1B7BFF
        fragment.views.bottomLayout.sendTv.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), color))
    }
}
