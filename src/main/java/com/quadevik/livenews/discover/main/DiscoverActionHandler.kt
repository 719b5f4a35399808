/*
 * Bundles five unrelated callbacks behind one Function1, selected by the kind given to the
 * constructor: a Discover state reducer that appends native ads, a report click on a news detail
 * page, a comment click forwarder, and two database inserts run on an SQLite connection. The
 * invoke argument, data and extra must have the types each branch casts them to, or a
 * ClassCastException is thrown. Branch 0 returns a new DiscoverState and every other branch
 * returns Unit.
 */
package com.quadevik.livenews.discover.main

import android.view.View
import android.widget.PopupWindow
import com.airbnb.mvrx.withState
import com.google.android.gms.ads.nativead.NativeAd
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.feed.detail.CommonActions
import com.quadevik.livenews.feed.detail.CommonDetailFragment
import com.quadevik.livenews.feed.detail.CommonDetailState
import com.quadevik.livenews.feed.detail.comment.CommentListener as CommentActionListener
import com.quadevik.livenews.feed.detail.comment.CommentItemBinder
import com.quadevik.livenews.feed.export.data.NewsComment
import com.quadevik.livenews.feed.export.data.NewsNotifyItem
import com.quadevik.livenews.feed.stat.NewsDetailActionStatEvent
import com.quadevik.livenews.user.export.data.MessageInfoV2
import app.database.MessageDaoImpl
import app.database.NewsNotifyDaoImpl
import androidx.sqlite.SQLiteConnection as SqlStatement
import com.quadevik.livenews.discover.main.DiscoverViewModel as DiscoverFragment

class DiscoverActionHandler(
    private val kind: Int,
    private val data: Any?,
    private val extra: Any?
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: Any?): Any? {
        return when (kind) {
            0 -> {
                val h: DiscoverState = state as DiscoverState
                // The current ads are copied so the batch from data is appended after them without
                // touching the old state; for example 2 existing ads plus 3 loaded ones gives 5.
                val list: MutableList<NativeAd> = h.nativeAds.toMutableList()
                list.addAll(this.data as List<NativeAd>)
                list.size
                val it = (this.extra as DiscoverFragment.DiscoverLoadParams).targetCount
                h.copy(
                    nativeAds = list.toList(), isDataChanged = true
                )
            }
            1 -> {
                state as View
                val d = this.data as CommonDetailFragment
                // withState reads the detail view model's current state, and ReportNews is
                // dispatched only when both the detail and its news are present, with an empty
                // string as the second argument.
                withState(d.detailViewModel()) { g: CommonDetailState ->
                    val h1 = g.newsDetail
                    if (h1 != null) {
                        val news = h1.news
                        if (news != null) {
                            d.detailViewModel().handleAction(CommonActions.ReportNews(news.newsId, ""))
                        }
                    }
                }
                // Both statistics events below are sent whether or not a report was dispatched,
                // and both are keyed by the fragment's newsId rather than the id inside the loaded
                // detail.
                val event_1 = NewsDetailActionStatEvent(CommonEventValue.Action.CLICK)
                event_1.btn.set(NewsDetailActionStatEvent.Btn.REPORT)
                val newsId = d.newsId
                event_1.newsId.set(newsId)
                event_1.send()
                val event = RecommendFeedbackStatEvent(CommonEventValue.Feedback.REPORT)
                val feedbackNewsId = d.newsId
                event.itemIdKey.set(feedbackNewsId)
                val pageSource = d.from
                event.fromKey.set(pageSource)
                val recommendId = d.newsRecId
                event.recIdKey.set(recommendId)
                val channel = d.channel
                event.channelKey.set(channel)
                val type = RecommendFeedbackStatEvent.Type.NEWS
                event.typeKey.set(type)
                // The popup held in extra is dismissed only after the report action and both
                // events have gone out.
                event.report()
                (this.extra as PopupWindow).dismiss()
                Unit
            }
            2 -> {
                state as View
                (((this.data as CommentItemBinder).listener) as CommentActionListener)
                    .onCommentClick(this.extra as NewsComment)
                Unit
            }
            3 -> {
                val connection = state as SqlStatement
                val b = (this.data as MessageDaoImpl).__messageInfoV2InsertAdapter
                val array = this.extra as Array<MessageInfoV2?>?
                if (array != null) {
                    // One statement is prepared for the whole array and reused: each message is
                    // bound, executed with step and reset before the next. Null entries are
                    // skipped, a null array inserts nothing, and use closes the statement even if
                    // a step throws. INSERT OR REPLACE makes a row that conflicts on a unique key
                    // replace the old one instead of failing.
                    connection.prepare(
                        "INSERT OR REPLACE INTO `MessageInfoV2` (`messageId`,`title`,`content`,`imageUrl`,`comment`,`newsId`,`commentId`,`replyCommentId`,`replyComment`,`type`,`fromUid`,`toUid`,`nickname`,`avatar`,`time`,`action`,`status`,`isLike`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
                    ).use { statement ->
                        for (message in array) {
                            if (message != null) {
                                b.bind(statement, message)
                                statement.step()
                                statement.reset()
                            }
                        }
                    }
                }
                Unit
            }
            else -> {
                // Every kind above 3 lands here and inserts one NewsNotifyItem through the DAO's
                // insert adapter.
                val f = state as SqlStatement
                (this.data as NewsNotifyDaoImpl).__insertAdapterOfNewsNotifyItem.insert(f, this.extra as NewsNotifyItem)
                Unit
            }
        }
    }
}
