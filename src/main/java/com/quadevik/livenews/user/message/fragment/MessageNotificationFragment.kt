package com.quadevik.livenews.user.message.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.register
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.share.video.DispatchLambda
import com.quadevik.livenews.user.export.data.MessageInfoV2
import com.quadevik.livenews.user.message.MessageViewModel
import com.quadevik.livenews.user.message.MessageViewState
import com.quadevik.livenews.user.message.ShareManager
import message.adapter.TextMessageAdapter
import messagebinding.MessageLikeBinding
import messageitems.MessageImageItem
import mh.TextMessageItem

/**
 * The notification tab of the inbox: the messages of its view model's type as text rows, newest
 * first; pull to reload, scroll to the end for the next page. A row opens the article it is about.
 */
open class MessageNotificationFragment : BaseFragment<MessageLikeBinding>() {

    open val viewModel: MessageViewModel by fragmentViewModel()

    val adapter = lazy { MultiTypeAdapter() }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MessageLikeBinding.inflate(inflater, container, false)

    override fun initViews() {
        adapter.value.register(TextMessageItem::class.java, TextMessageAdapter(this))
        adapter.value.register(MessageImageItem::class.java, TextMessageAdapter(this))
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter.value
        binding.refreshLayout.setOnRefreshListener { viewModel.handleAction(ShareManager.Load) }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.handleAction(ShareManager.LoadMore) }
    }

    override fun loadData(force: Boolean) = viewModel.handleAction(ShareManager.Load)

    /** The list shows the state through DispatchLambda kind 17 (spinners, first-load status, empty text, rows). */
    override fun invalidate() {
        withState(viewModel, DispatchLambda(this, 17))
    }

    fun toDetailFragment(info: MessageInfoV2) = openArticle(info)
}

/** Opens the article that a message is about; a message about none opens nothing. */
fun openArticle(info: MessageInfoV2) {
    if (info.newsId.isNullOrEmpty()) return
    ARouter.getInstance().build("/news/detail")
        .withString("extra_news_id", info.newsId)
        .withString("extra_from", RecommendFeedbackStatEvent.From.MESSAGE.value)
        .navigation()
}

/** Ends the refresh and load-more spinners and shows the empty text after a load found nothing. */
fun showState(binding: MessageLikeBinding, state: MessageViewState) {
    if (!state.isRequest) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }
    binding.refreshLayout.setEnableLoadMore(state.hasMore)
    binding.emptyLayout.root.visibility = if (state.isData && state.messages.isEmpty()) View.VISIBLE else View.GONE
}
