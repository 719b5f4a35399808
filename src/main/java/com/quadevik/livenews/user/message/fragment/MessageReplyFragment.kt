package com.quadevik.livenews.user.message.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import adapter.register
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.drakeet.multitype.MultiTypeAdapter
import com.quadevik.livenews.R
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.feed.category.Category
import com.quadevik.livenews.user.export.data.MessageInfoV2
import com.quadevik.livenews.user.message.ReplyMessageModel
import com.quadevik.livenews.user.message.ReplyResult
import com.quadevik.livenews.user.message.ReportResult
import com.quadevik.livenews.user.message.ShareManager
import kotlinx.coroutines.launch
import message.adapter.ReplyMessageAdapter
import messagebinding.MessageLikeBinding
import mh.ShareChannelDelegate
import nh.ReplyMessageBinding
import viewholder.BindingViewHolder

/**
 * The reply tab of the inbox: replies to the user's comments with their article. A reply can be
 * liked, reported or answered; the article opens from its block.
 */
class MessageReplyFragment : BaseFragment<MessageLikeBinding>(), Category, ReplyHandler, NotificationHandler {

    val viewModel: ReplyMessageModel by fragmentViewModel()

    val adapter = MultiTypeAdapter()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MessageLikeBinding.inflate(inflater, container, false)

    override fun initViews() {
        adapter.register(ShareChannelDelegate::class.java, ReplyMessageAdapter(this, this, this))
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { viewModel.handleAction(ShareManager.Load) }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.handleAction(ShareManager.LoadMore) }
    }

    override fun observeViewEvents() {
        lifecycleScope.launch {
            for (effect in viewModel.effects) {
                val success = (effect as? ReportResult)?.success ?: (effect as? ReplyResult)?.success ?: continue
                Toast.makeText(requireContext(), if (success) R.string.message_action_done else R.string.common_fail, Toast.LENGTH_SHORT).show()
            }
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

    /** Asks for the answer and posts it under the reply. */
    override fun handleReply(item: ShareChannelDelegate, bindingAdapter: ReplyMessageAdapter) {
        val info = item.messageInfo ?: return
        val input = EditText(requireContext())
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.message_reply)
            .setView(input)
            .setPositiveButton(R.string.message_send) { _, _ ->
                val text = input.text.toString().trim()
                if (text.isNotEmpty()) viewModel.replyComment(text, info.newsId.orEmpty(), info.replyCommentId ?: 0L, info.fromUid)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
