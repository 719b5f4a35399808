package com.quadevik.livenews.feed.category

import android.view.View
import com.fenmero.ads.admob.NativeAdManager
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.quadevik.livenews.discover.main.DiscoverStateReducer
import com.quadevik.livenews.feed.delegate.NewsThreeImageDelegate
import com.quadevik.livenews.feed.detail.comment.CommentActions
import com.quadevik.livenews.feed.detail.comment.CommentAdapter
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsComment
import recycler.BindingViewHolder

/**
 * Dispatches on kind, with up to three captured values cast in each branch. Any kind other than 0
 * and 1 handles a comment click.
 */
class NewsItemClickAction(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val state = p1 as HomeFeedViewState
                // Reports the state's native ads under "news_list" with the two captured strings.
                // The view model state is then updated through DiscoverStateReducer(1).
                NativeAdManager.reportAdLoad(
                    "news_list",
                    first as String,
                    second as String,
                    (state as HomeFeedViewState).nativeAds
                )
                (third as HomeFeedViewModel).setState(DiscoverStateReducer(1))
                return Unit
            }

            1 -> {
                val view = p1 as View
                val delegate = first as NewsThreeImageDelegate
                val holder = third as BindingViewHolder
                val position = holder.bindingAdapterPosition
                val fragment = delegate.fragment
                val fromValue = RecommendFeedbackStatEvent.From.HOME_LIST.value
                // Opens the detail for the bound News, tagged as coming from the home list.
                fragment.openNewsDetail(second as News, fromValue)
                return Unit
            }

            else -> {
                val view = p1 as View
                val adapter = first as CommentAdapter
                val listener = adapter.listener
                val data = second as BindingViewHolder
                // The position is read at click time, so it reflects where the holder sits now. It
                // can be RecyclerView.NO_POSITION (-1) while the adapter is updating.
                val position = data.bindingAdapterPosition
                (listener as CommentActions).onCommentAction(
                    position,
                    1,
                    third as NewsComment
                )
                return Unit
            }
        }
    }
}
