/*
 * Routes a click on a feed row to an action chosen by kind. Kind 0 shares a news item through the
 * host of a NewsLeftSmallImageDelegate. Kind 1 shares through the fragment of a PushNewsDelegate.
 * Every other kind handles a product item: it either shows a maintenance toast or dispatches into
 * the product fragment's view model state.
 */
package com.quadevik.livenews.feed.delegate

import android.os.Parcelable
import android.view.View
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.payment.data.ProductItemBean
import app.book.chapter.DispatchCallback
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import app.newsfeed.NewsActionListener
import app.payout.delegates.ProductItemDelegate
import app.remoteconfig.RemoteConfig
import toast.ToastUtils
import viewholder.BindingViewHolder

/**
 * The adapter and item are cast according to kind, so the delegate type and item type must match
 * the kind passed in.
 */
class FeedbackClickHandler(private val adapter: ItemDelegate<*, *>, private val item : Parcelable, private val holder: BindingViewHolder<*>, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        p1 as View
        when(kind){
            0->{
                val callback = (adapter as NewsLeftSmallImageDelegate).host
                holder.bindingAdapterPosition
                (callback as NewsActionListener).onNewsShared(
                    item as News,
                    RecommendFeedbackStatEvent.From.HOME_LIST.value
                )
            }
            1->{
                val fragment = (adapter as PushNewsDelegate).fragment
                holder.bindingAdapterPosition
                fragment.onNewsShared(
                    item as News,
                    RecommendFeedbackStatEvent.From.HOME_LIST.value
                )
            }
            else->{
                val fragment = (adapter as ProductItemDelegate).fragment
                holder.bindingAdapterPosition
                val data = item as ProductItemBean
                // When the remote flag is set, the withdraw path stops at the toast and nothing is
                // dispatched.
                if(RemoteConfig.disableWithdraw){
                    ToastUtils.makeText(
                        fragment.requireContext(),
                        com.quadevik.livenews.base.R.string.withdraw_maintenance,
                        3000
                    ).show()
                }else{
                    // withState reads the view model's current state once and hands it to
                    // DispatchCallback, along with code 4, the product and the fragment.
                    com.airbnb.mvrx.withState(fragment.viewModel, DispatchCallback(
                        4,
                        data,
                        fragment))
                }
            }
        }
    }
}
