package com.quadevik.livenews.feed.detail.comment

import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.AdapterUpdater
import adapter.register
import com.airbnb.mvrx.fragmentViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.R
import com.quadevik.livenews.feed.detail.DetailEvent
import com.quadevik.livenews.feed.detail.DetailEvents
import com.quadevik.livenews.feed.detail.RenderDetailIntent
import com.quadevik.livenews.feed.export.data.DiffableItem
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsComment
import ef.CommentFragmentBinding
import feed.ads.FeedItemDiffCallback
import ff.CommentTitleItem
import ff.RecommendItem
import toast.ToastUtils

/**
 * The comments page of a news (argument "extra_news"): the news' title, the news related to it, its
 * comments paged (pull to refresh, scroll for more), and the editor that comments or, after "reply" on
 * a comment, answers it. "See more replies" opens the comment's reply page, "/comment/reply".
 */
class CommentFragment : BaseFragment<CommentFragmentBinding>(), CommentListener, RecommendListener {
    val viewModel: CommentViewModel by fragmentViewModel()

    fun viewModel() = viewModel

    val news: News?
        get() = if (Build.VERSION.SDK_INT >= 33) arguments?.getParcelable("extra_news", News::class.java)
        else @Suppress("DEPRECATION") arguments?.getParcelable("extra_news")

    val adapter = AdapterUpdater<DiffableItem>(FeedItemDiffCallback())

    /** The bottom of the window's visible frame without the keyboard. */
    var windowHeight = 0
    var keyboardShowing = false
    private val keyboardListener by lazy { KeyboardVisibilityListener(this) }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CommentFragmentBinding.inflate(inflater, container, false)

    override fun initViews() {
        val news = news ?: return
        adapter.register(RecommendItem::class.java, RecommendNewsAdapter(this))
        adapter.register(CommentTitleItem::class.java, CommentTitleDelegate())
        adapter.register(NewsComment::class.java, CommentAdapter(news, this, true))
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = adapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(CommentRefreshListener(this))
        binding.inputBar.edit.addTextChangedListener(CommentTextWatcher(this))
        ViewUtils.setOnClick(binding.inputBar.sendTv) { send() }
        windowHeight = Rect().also { requireActivity().window.decorView.getWindowVisibleDisplayFrame(it) }.bottom
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
        viewModel.reduce { copy(topNews = news) }
    }

    override fun observeState() {
        viewModel.onEach { state ->
            // nothing to show before the first page (the count is -1 until then)
            if (state.commentNumber < 0) return@onEach
            ListUpdateFunction(this, 1).invoke(state)
            if (!state.isRequest) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.setEnableLoadMore(state.hasMore)
            }
        }
    }

    /** A comment sent here or on the reply page shows at once. */
    override fun observeViewEvents() {
        DetailEvents.observable.observe(viewLifecycleOwner) { if (it == DetailEvent.CommentChanged) reloadComments() }
    }

    override fun loadData(force: Boolean) = reloadComments()

    fun reloadComments() {
        news?.let { viewModel.dispatch(CommentEvent.Refresh(it.newsId)) }
    }

    fun showTopNews(news: News) {
        binding.topNewsTv.text = news.title
        binding.topNewsTv.visibility = View.VISIBLE
    }

    /**
     * The send button: an empty text is not sent, one of more than 500 characters is refused with a
     * message; else it goes to the news, or to the comment that "reply" picked.
     */
    private fun send() {
        val edit = binding.inputBar.edit
        val content = edit.text.toString()
        if (content.isEmpty()) return
        if (content.length > 500) {
            ToastUtils.show(R.string.news_comment_content_exceeds_limit)
            return
        }
        val news = news ?: return
        viewModel.dispatch(CommentEvent.SendComment(content, news.newsId, edit.tag as? NewsComment))
        edit.setText("")
        onKeyboardHidden()
        androidx.work.impl.a_2.hideKeyboard(edit)
    }

    /** The keyboard went away: the editor comments on the news again. */
    fun onKeyboardHidden() {
        binding.inputBar.edit.tag = null
        binding.inputBar.edit.setHint(R.string.detail_write_comment)
    }

    /** "Reply" on a comment: the editor answers it. */
    override fun onCommentClick(comment: NewsComment) {
        binding.inputBar.edit.tag = comment
        binding.inputBar.edit.hint = "@" + comment.user.name
        binding.inputBar.edit.post(FocusEditRunnable(this))
    }

    /**
     * A like finds its comment's row in the page's state, as [ListUpdateFunction] lays it out, not in
     * the list on screen, which may not show yet a refresh or the related news that came in.
     */
    override fun onCommentAction(type: Int, comment: NewsComment) {
        if (type == RenderDetailIntent.CommentAction.REPORT) return viewModel.dispatch(CommentEvent.Report(comment))
        viewModel.withState { state: CommentState ->
            val header = if (state.recommendNews.isNotEmpty()) 2 else 1
            val row = state.comments.indexOfFirst { it.commentId == comment.commentId }
            val parent = state.comments.indexOfFirst { it.replyComments.orEmpty().any { r -> r.commentId == comment.commentId } }
            when {
                row >= 0 -> LikeCommentFunction(header + row, this, comment).invoke(state)
                parent >= 0 -> ReplyStateCallback(header + parent, this,
                    state.comments[parent].replyComments!!.indexOfFirst { it.commentId == comment.commentId }, comment).invoke(state)
                else -> null
            }
        }
    }

    override fun onLoadMoreComments(lastId: Long) {
        news?.let { viewModel.dispatch(CommentEvent.LoadMore(it.newsId)) }
    }

    /** "See more replies": the comment's reply page. */
    override fun onCommentReply(newsAuthorId: Int, commentAuthorId: Int, comment: NewsComment?) {
        ARouter.getInstance().build("/comment/reply")
            .withParcelable("extra_comment", comment)
            .withParcelable("extra_news", news)
            .navigation()
    }

    /** A related news opens its article. */
    override fun onRecommendClick(news: News) {
        ARouter.getInstance().build("/news/detail")
            .withString("extra_news_id", news.newsId)
            .withParcelable("extra_news", news)
            .withString("extra_rec_id", news.recId)
            .navigation()
    }

    override fun onDestroyView() {
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
        super.onDestroyView()
    }
}
