package com.quadevik.livenews.feed.detail.comment

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.AdapterUpdater
import adapter.register
import com.airbnb.mvrx.fragmentViewModel
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.R
import com.quadevik.livenews.feed.detail.RenderDetailIntent
import com.quadevik.livenews.feed.export.data.DiffableItem
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsComment
import ef.CommentFragmentBinding
import feed.ads.FeedItemDiffCallback
import ff.ReplyTitleItem
import kotlinx.coroutines.launch
import toast.ToastUtils

/**
 * The reply page, "/comment/reply" (arguments "extra_comment", "extra_news"): the comment, then its
 * replies, paged; the editor answers the comment (or a reply that "reply" picked), and a sent reply
 * closes the page.
 */
class CommentReplyFragment : BaseFragment<CommentFragmentBinding>(), CommentListener {
    val viewModel: CommentViewModel by fragmentViewModel()

    @Suppress("DEPRECATION")
    private inline fun <reified T : android.os.Parcelable> argument(key: String): T? =
        if (Build.VERSION.SDK_INT >= 33) arguments?.getParcelable(key, T::class.java) else arguments?.getParcelable(key)

    val news: News? get() = argument("extra_news")
    val comment: NewsComment? get() = argument("extra_comment")

    val adapter = AdapterUpdater<DiffableItem>(FeedItemDiffCallback())

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CommentFragmentBinding.inflate(inflater, container, false)

    override fun initViews() {
        val news = news ?: return
        adapter.register(ReplyTitleItem::class.java, CommentReplyTitleDelegate())
        adapter.register(NewsComment::class.java, CommentAdapter(news, this, true))
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { loadData(true) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMoreComments(0L) }
        binding.inputBar.edit.addTextChangedListener(CommentReplyTextWatcher(this))
        binding.inputBar.edit.hint = "@" + comment?.user?.name
        ViewUtils.setOnClick(binding.inputBar.sendTv) { send() }
        viewModel.reduce { copy(topNews = news) }
    }

    override fun observeState() {
        viewModel.onEach { state ->
            val parent = state.topReplyComment ?: return@onEach
            adapter.submitItems(listOf(parent.copy(replyComments = emptyList()), ReplyTitleItem) + state.comments)
            if (!state.isRequest) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.setEnableLoadMore(state.hasMore)
            }
        }
    }

    override fun observeViewEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            for (effect in viewModel.effects) ReplyCommentFunction(this@CommentReplyFragment, 1).invoke(effect)
        }
    }

    override fun loadData(force: Boolean) {
        val news = news ?: return
        viewModel.dispatch(CommentEvent.Refresh(news.newsId, comment))
    }

    /** The rules of the comments page's send button; the reply goes to the picked reply, else to the comment. */
    /** Opens the login (ClickDispatcher kind 5). */
    fun jumpLogin() = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/login/main").navigation()

    private fun send() {
        val edit = binding.inputBar.edit
        val content = edit.text.toString()
        if (content.isEmpty()) return
        if (content.length > 500) {
            ToastUtils.show(R.string.news_comment_content_exceeds_limit)
            return
        }
        val news = news ?: return
        viewModel.dispatch(CommentEvent.SendComment(content, news.newsId, edit.tag as? NewsComment ?: comment))
    }

    /** The reply is on the server: the editor is emptied and the keyboard put away. */
    fun onReplySent() {
        binding.inputBar.edit.setText("")
        androidx.work.impl.a_2.hideKeyboard(binding.inputBar.edit)
    }

    /** Closes the page. */
    fun dismiss() {
        activity?.finish()
    }

    /** "Reply" on the comment or a reply: the editor answers it. */
    override fun onCommentClick(comment: NewsComment) {
        binding.inputBar.edit.tag = comment
        binding.inputBar.edit.hint = "@" + comment.user.name
        binding.inputBar.edit.requestFocus()
    }

    /** Like or report; a reply's index in the list is its row less the comment's and the title's. */
    override fun onCommentAction(type: Int, comment: NewsComment) {
        val newsId = news?.newsId ?: return
        if (type == RenderDetailIntent.CommentAction.REPORT) viewModel.dispatch(CommentEvent.Report(comment))
        else viewModel.dispatch(CommentEvent.LikeComment(adapter.items.indexOfFirst { (it as? NewsComment)?.commentId == comment.commentId } - 2, comment, newsId))
    }

    override fun onLoadMoreComments(lastId: Long) {
        news?.let { viewModel.dispatch(CommentEvent.LoadMore(it.newsId)) }
    }

    override fun onCommentReply(newsAuthorId: Int, commentAuthorId: Int, comment: NewsComment?) = Unit
}

