package com.quadevik.livenews.user.message.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.feed.ui.ClickAction
import app.handlers.DispatchLambda
import app.report.ResultDispatchTask
import adapter.register
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.drakeet.multitype.MultiTypeAdapter
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.feed.category.Category
import com.quadevik.livenews.user.export.data.MessageInfoV2
import com.quadevik.livenews.user.message.ReplyMessageModel
import com.quadevik.livenews.user.message.ShareManager
import kotlinx.coroutines.launch
import message.adapter.ReplyMessageAdapter
import messagebinding.MessageLikeBinding
import mh.ShareChannelDelegate
import nh.ReplyMessageBinding
import viewholder.BindingViewHolder

/**
 * The reply tab of the inbox: replies to the user's comments with their article. A reply can be
 * liked, reported or answered (its answer is typed in the tab's input and sent by DispatchLambda
 * kind 12, its result shown by ClickAction kind 14); the article opens from its block.
 */
class MessageReplyFragment : BaseFragment<MessageLikeBinding>(), Category, ReplyHandler, NotificationHandler {

    val viewModel: ReplyMessageModel by fragmentViewModel()

    val adapter = MultiTypeAdapter()

    /** The reply being answered: its author, article and comment; null while none is. */
    var replyToId: Long? = null
    var newsId: String? = null
    var commentId: Long? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MessageLikeBinding.inflate(inflater, container, false)

    override fun initViews() {
        adapter.register(ShareChannelDelegate::class.java, ReplyMessageAdapter(this, this, this))
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { viewModel.handleAction(ShareManager.Load) }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.handleAction(ShareManager.LoadMore) }
        ViewUtils.setOnClick(binding.send, DispatchLambda(this, 12))
    }

    override fun observeViewEvents() {
        lifecycleScope.launch {
            for (effect in viewModel.effects) ClickAction(this@MessageReplyFragment, 14).invoke(effect)
        }
    }

    override fun loadData(force: Boolean) = viewModel.handleAction(ShareManager.Load)

    override fun invalidate() = withState(viewModel) { state ->
        showState(binding, state)
        adapter.items = state.messages.map { ShareChannelDelegate(it) }
        adapter.notifyDataSetChanged()
    }

    override fun handleArticle(info: MessageInfoV2) {
        openArticle(info)
    }

    override fun handleNotification(info: MessageInfoV2) = handleArticle(info)

    /** Likes the reply (or takes the like back). */
    override fun handleNotification(item: ShareChannelDelegate, bindingAdapter: ReplyMessageAdapter, holder: BindingViewHolder<ReplyMessageBinding>) {
        val info = item.messageInfo ?: return
        viewModel.likeComment(holder.bindingAdapterPosition, info.replyCommentId ?: 0L, info.newsId.orEmpty())
    }

    override fun handleReport(item: ShareChannelDelegate, bindingAdapter: ReplyMessageAdapter) {
        val info = item.messageInfo ?: return
        viewModel.report(info.replyCommentId ?: 0L, info.newsId.orEmpty())
    }

    /** Opens the input for an answer to the reply. */
    override fun handleReply(item: ShareChannelDelegate, bindingAdapter: ReplyMessageAdapter) {
        val info = item.messageInfo ?: return
        replyToId = info.fromUid
        newsId = info.newsId
        commentId = info.replyCommentId
        binding.replyBar.visibility = View.VISIBLE
        binding.input.post(ResultDispatchTask(this, 6))
    }
}
