/*
 * Runs one of nine bodies chosen by kind, so callers can pass a single function type for chapter
 * clicks, publisher tag clicks, feed tab selection, offline category toggling, payout, share
 * confirmation, a Room insert and query, and message replies. target and argument are fixed at
 * construction and cast to the types each kind expects. o1 is the value supplied when the callback
 * runs: a view state, a database connection or a flag. A kind paired with the wrong types fails
 * with a ClassCastException. Every branch returns Unit except kind 7, which returns a Video or
 * null.
 */
package app.book.chapter

import androidx.room.util.getColumnIndexOrThrow
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import com.fenmero.framework.frame.utils.JsonUtils
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.dialog.CommonDialog
import com.quadevik.livenews.base.ui.interact.InteractAction
import com.quadevik.livenews.base.ui.interact.InteractCallback
import com.quadevik.livenews.base.ui.interact.NewsPublisherView
import com.quadevik.livenews.feed.category.HomeFeedViewState
import com.quadevik.livenews.feed.export.data.NewsFeedCategory
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.feed.export.data.NewsTagListType
import com.quadevik.livenews.feed.export.data.NewsTagType
import com.quadevik.livenews.feed.export.data.Publisher
import com.quadevik.livenews.feed.main.FeedMainFragment
import com.quadevik.livenews.payment.data.PhoneBean
import com.quadevik.livenews.payment.data.ProductItemBean
import com.quadevik.livenews.payment.export.stat.PaymentStatEvent
import com.quadevik.livenews.payment.payout.PayoutFragment
import com.quadevik.livenews.payment.payout.PayoutState
import com.quadevik.livenews.story.export.data.Chapter
import com.quadevik.livenews.story.export.data.ChapterText
import com.quadevik.livenews.task.export.stat.TaskStatEvent
import com.quadevik.livenews.task.welfare.share.WelfareShareFragment
import com.quadevik.livenews.task.welfare.share.WelfareShareViewModel
import com.quadevik.livenews.user.export.data.MessageInfoV2
import com.quadevik.livenews.video.export.data.Video
import com.quadevik.livenews.feed.offline.setting.CategoryItem
import com.quadevik.livenews.feed.offline.setting.OfflineSettingState
import com.quadevik.livenews.feed.offline.setting.OfflineSettingViewModel
import com.quadevik.livenews.feed.channel.VideoUpdateTask
import com.quadevik.livenews.payment.payout.PayoutAction
import app.news.api.NewsHelper
import app.database.ChapterTextDaoImpl
import app.database.VideoDaoImpl
import androidx.sqlite.SQLiteStatement as SqlStatement
import androidx.sqlite.SQLiteConnection as StatementPreparer
import app.task.model.ShareArticle
import message.adapter.ReplyMessageAdapter
import feedui.FragmentFeedMainBinding
import mh.ShareChannelDelegate
import com.airbnb.mvrx.withState

// Shared callback whose body is selected by kind; target and argument depend on the kind.
class DispatchCallback(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : (Any?) -> Any? {

    /**
     * The value of the chosen branch is the callback's result.
     */
    override fun invoke(o1: Any?): Any? = when (kind) {
        0 -> {
            (target as ChapterAdapter).clickListener.invoke(argument as Chapter)
            Unit
        }
        1 -> {
            // When no tag listener is set, the click is ignored.
            val listener = (target as NewsPublisherView).onTagClick
            if (listener != null) {
                val publisher = argument as Publisher
                // The publisher is turned into a media-type tag; the last three fields are fixed
                // at 0.
                listener.invoke(NewsTag(publisher.mediaId, publisher.name, NewsTagType.TagTypeMedia.tagType, publisher.logo, publisher.desc, publisher.followStatus, 0, 0, 0))
            }

            Unit
        }
        2 -> {
            // o1 is the current feed state, so the category search uses the latest list.
            val state = o1 as HomeFeedViewState
            var index = 0
            val list: MutableList<NewsFeedCategory> = ArrayList()
            // Positions count the fixed tab categories first, then the state's categories.
            list.addAll(NewsHelper.getTabCategories())
            val categories = state.categoryList
            list.addAll(categories)
            val iterator: Iterator<NewsFeedCategory> = list.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                val category1 = argument as NewsFeedCategory
                // The scan stops at the first category matching by id or by name. With fixed [A,
                // B] and state [C], an argument C gives index 2.
                if (category1.cateId != next.cateId) {
                    if (category1.cateName == next.cateName) break
                    index++
                }
                else break
            }
            // With no match, index ends at the combined size, so no tab is selected.
            if (index < list.size) {
                // checkNotNull throws IllegalStateException if the fragment's binding is null.
                val binding = checkNotNull((target as FeedMainFragment).binding)
                val tabLayout = (binding as FragmentFeedMainBinding).tabBar.tabLayout
                val tab : TabLayout.Tab? = tabLayout.getTabAt(index)
                // getTabAt gives null for an index beyond the tab count, and then nothing is
                // selected.
                if (tab != null) {
                    tabLayout.selectTab(tab, true)
                }
            }
            Unit
        }
        3 -> {
            val state = o1 as OfflineSettingState
            val items: MutableList<CategoryItem> = ArrayList()
            for (item in state.categoryList) {
                // Only the matching category is replaced with its isChoose flipped; the others are
                // copied as they are. With [news: true, sport: false] and argument sport, the
                // result is [news: true, sport: true].
                if ((argument as CategoryItem).category == item.category) {
                    val isChoose = !item.isChoose
                    val category = item.category
                    items.add(CategoryItem(category, isChoose))
                }
                else {
                    items.add(item)
                }
            }
            // The rebuilt list goes to the view model wrapped in ActionCallback kind 5.
            val callback: ActionCallback = ActionCallback(items, 5)
            (target as OfflineSettingViewModel).setState(callback)
            Unit
        }
        4 -> {
            val state = o1 as PayoutState
            val balance = state.balance
            val bean = target as ProductItemBean
            val fragment = argument as PayoutFragment
            // The price is parsed through its string form; a non-numeric price throws
            // NumberFormatException. With balance 50 and price 100, this branch shows the dialog.
            if (balance < java.lang.Long.parseLong(bean.price.toString())) {
                val builder = CommonDialog.Builder()
                builder.title = fragment.getString(R.string.withdraw_title)
                builder.positiveText = fragment.getString(R.string.withdraw_goto_benefits)
                builder.negativeText = fragment.getString(R.string.withdraw_cancel)
                builder.message = fragment.getString(R.string.withdraw_coin_not_enough, bean.price)
                // The dialog's two buttons get their actions as interact callbacks of kinds 1 and
                // 2.
                builder.positiveAction = InteractCallback(1)
                builder.negativeAction = InteractAction(2)
                val commonDialog = builder.build()
                // getParentFragmentManager throws IllegalStateException if the fragment is not
                // attached.
                val fragmentManager: FragmentManager = fragment.getParentFragmentManager()
                commonDialog.show(fragmentManager, "CommonDialog")
                // A click event with reason not_enough records the refused withdrawal.
                val event = PaymentStatEvent(CommonEventValue.Action.CLICK)
                val btn: com.quadevik.livenews.payment.export.stat.PaymentStatEvent.Btn = PaymentStatEvent.Btn.WITHDRAWAL
                event.btn.set(btn)
                event.reason.set("not_enough")
                event.report()
            }
            else {
                // prepareWithdraw runs before either withdrawal path.
                fragment.prepareWithdraw()
                val phoneBeans: List<PhoneBean>? = state.phones
                // When the state has no phone list, the event is reported and the request is
                // dispatched to the view model; otherwise the fragment withdraws with the known
                // phones.
                if (phoneBeans == null) {
                    val event2 = PaymentStatEvent(CommonEventValue.Action.CLICK)
                    val btn2: com.quadevik.livenews.payment.export.stat.PaymentStatEvent.Btn = PaymentStatEvent.Btn.WITHDRAWAL
                    event2.btn.set(btn2)
                    event2.reason.set("not_api_bind_phones")
                    event2.report()
                    fragment.viewModel.dispatch(PayoutAction.WithdrawRequest(bean, fragment))
                }
                else {
                    fragment.withdraw(bean, phoneBeans)
                }
            }
            Unit
        }
        5 -> {
            // o1 is the confirmation flag; false does nothing.
            val confirmed = o1 as Boolean
            if (confirmed) {
                val fragment = target as WelfareShareFragment
                val shareTask: WelfareShareViewModel = fragment.viewModel
                val shareArticle = argument as ShareArticle
                // withState hands the share view model's current state to VideoUpdateTask kind 2,
                // built with the article and fragment.
                withState(shareTask, VideoUpdateTask(2, shareArticle, fragment))
                val event3 = TaskStatEvent(CommonEventValue.Action.CLICK)
                val btn3: com.quadevik.livenews.task.export.stat.TaskStatEvent.Btn = TaskStatEvent.Btn.SHARE_NEWS
                event3.btn.set(btn3)
                event3.status.set(1)
                event3.report()
            }
            Unit
        }
        6 -> {
            val connection = o1 as StatementPreparer
            (target as ChapterTextDaoImpl).__chapterTextInsertAdapter.insert(connection, argument as ChapterText)
            Unit
        }
        7 -> {
            // Kind 7 takes the video id as target and the VideoDaoImpl, whose converters are used,
            // as argument.
            val s = target as String
            val connection = o1 as StatementPreparer
            // The single placeholder is bound at index 1, since statement parameters count from 1.
            val c: SqlStatement = connection.prepare("SELECT * FROM Video WHERE videoId =?")
            try {
                c.bindText(1, s)
                // All column indices are resolved before stepping; a missing column throws at
                // once.
                val videoId = getColumnIndexOrThrow(c, "videoId")
                val from = getColumnIndexOrThrow(c, "from")
                val category = getColumnIndexOrThrow(c, "category")
                val description = getColumnIndexOrThrow(c, "description")
                val thumbnail = getColumnIndexOrThrow(c, "thumbnail")
                val rates = getColumnIndexOrThrow(c, "rates")
                val time = getColumnIndexOrThrow(c, "time")
                val duration = getColumnIndexOrThrow(c, "duration")
                val size = getColumnIndexOrThrow(c, "size")
                val width = getColumnIndexOrThrow(c, "width")
                val height = getColumnIndexOrThrow(c, "height")
                val showTime = getColumnIndexOrThrow(c, "showTime")
                val m3U8Url = getColumnIndexOrThrow(c, "m3u8Url")
                val downloadUrl = getColumnIndexOrThrow(c, "downloadUrl")
                val url = getColumnIndexOrThrow(c, "url")
                val shareUrl = getColumnIndexOrThrow(c, "shareUrl")
                val headers = getColumnIndexOrThrow(c, "headers")
                val sourceType = getColumnIndexOrThrow(c, "sourceType")
                val sourceURL = getColumnIndexOrThrow(c, "sourceURL")
                val sourceId = getColumnIndexOrThrow(c, "sourceId")
                val likeCount = getColumnIndexOrThrow(c, "likeCount")
                val commentCount = getColumnIndexOrThrow(c, "commentCount")
                val shareCount = getColumnIndexOrThrow(c, "shareCount")
                val likeStatus = getColumnIndexOrThrow(c, "likeStatus")
                val recId = getColumnIndexOrThrow(c, "recId")
                val createTime = getColumnIndexOrThrow(c, "createTime")
                val state = getColumnIndexOrThrow(c, "state")
                val newsTag = getColumnIndexOrThrow(c, "newsTag")
                val mediaId = getColumnIndexOrThrow(c, "mediaId")
                val createTs = getColumnIndexOrThrow(c, "createTs")
                val desc = getColumnIndexOrThrow(c, "desc")
                val logo = getColumnIndexOrThrow(c, "logo")
                val name = getColumnIndexOrThrow(c, "name")
                val followStatus = getColumnIndexOrThrow(c, "followStatus")
                // Only the first row is read; with no row the result is null.
                if (c.step()) {
                    var string = c.getText(videoId)
                    var string2 = c.getText(from)
                    var string3 = c.getText(category)
                    var string4 = c.getText(description)
                    // Nullable columns are checked with isNull before reading, so a null thumbnail
                    // or rates column gives a null field instead of a converter call.
                    val thumbnailJson = if (c.isNull(thumbnail)) null else c.getText(thumbnail)
                    val videoDaoImpl = argument as VideoDaoImpl
                    val value = if (thumbnailJson == null) null else videoDaoImpl.converters.stringToThumbnail(thumbnailJson)
                    val ratesJson = if (c.isNull(rates)) null else c.getText(rates)
                    val value2 = if (ratesJson == null) null else videoDaoImpl.converters.stringToRates(ratesJson)
                    val long = c.getLong(time)
                    val long2 = c.getLong(duration)
                    val long3 = c.getLong(size)
                    val n = c.getLong(width).toInt()
                    val n2 = c.getLong(height).toInt()
                    val n3 = c.getLong(showTime).toInt()
                    val string5 = c.getText(m3U8Url)
                    var string6 = c.getText(downloadUrl)
                    var string7 = c.getText(url)
                    val string8 = if (c.isNull(shareUrl)) null else c.getText(shareUrl)
                    val string9 = c.getText(headers)
                    // Headers must convert to a non-null map, or reading the row fails with
                    // IllegalStateException.
                    val value3 = videoDaoImpl.converters.stringToHeaders(string9)
                        ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
                    val n4 = c.getLong(sourceType).toInt()
                    val string10 = c.getText(sourceURL)
                    val string11 = c.getText(sourceId)
                    val n5 = c.getLong(likeCount).toInt()
                    val n6 = c.getLong(commentCount).toInt()
                    val n7 = c.getLong(shareCount).toInt()
                    val n8 = c.getLong(likeStatus).toInt()
                    val string12 = if (c.isNull(recId)) null else c.getText(recId)
                    val long4 = c.getLong(createTime)
                    val n9 = c.getLong(state).toInt()
                    val string13 = if (c.isNull(newsTag)) null else c.getText(newsTag)
                    // The newsTag JSON is parsed into a list of NewsTag, as VideoDaoImpl reads it.
                    // A null column gives a null list.
                    val list: MutableList<NewsTag>? = if (string13 != null) JsonUtils.getInstance().fromJson<MutableList<NewsTag>>(string13, NewsTagListType().type) else null
                    // The publisher is null only when all six publisher columns are null; if any
                    // is set, all six are read.
                    val publisher = if (!(c.isNull(mediaId) && c.isNull(createTs) && c.isNull(desc) && c.isNull(logo) && c.isNull(name) && c.isNull(followStatus))) {
                        Publisher(c.getLong(mediaId), c.getLong(createTs), c.getText(desc), c.getText(logo), c.getText(name), c.getLong(followStatus).toInt())
                    }
                    else null
                    // Arguments are positional, so this order must follow the Video constructor.
                    Video(string, string2, string3, string4, value, value2, long, long2, long3, n, n2, n3, string5, string6, string7, string8, value3, n4, string10, string11, n5, n6, n7, n8, string12, long4, n9, publisher, list)
                }
                else {
                    null
                }
            }
            finally {
                // The statement is closed even when reading or converting throws.
                c.close()
            }
        }
        else -> {
            // A null messageInfo throws a NullPointerException here.
            val message: MessageInfoV2 = (target as ShareChannelDelegate).messageInfo!!
            // The article is handled only when the message has both a news id and a comment id.
            if (message.newsId != null && message.commentId != null) {
                val category = (argument as ReplyMessageAdapter).category
                val newsId = message.newsId
                checkNotNull(newsId)
                val commentId = message.commentId
                checkNotNull(commentId)
                // handleArticle receives the whole message, taken from the adapter's category.
                category.handleArticle(message)
            }
            Unit
        }
    }
}
