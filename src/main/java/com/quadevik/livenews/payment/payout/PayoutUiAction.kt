/*
 * Runs one of several unrelated actions, chosen by the integer type fixed at construction, and
 * casts param1 and param2 to what that branch expects. Type 0 copies PayoutState, 1 reports newly
 * visible videos, 2 selects a category tab, 3 inserts a collected story, 4 opens a news detail
 * page, and any other type forwards a topic click. Only type 0 returns new state; the rest return
 * Unit.
 */
package com.quadevik.livenews.payment.payout

import androidx.sqlite.SQLiteConnection
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.feed.export.data.DiscoverTopic
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.preload.PreloadNewsManager
import com.quadevik.livenews.feed.stat.NewsDetailActionStatEvent
import com.quadevik.livenews.payment.data.ProductItemBean
import com.quadevik.livenews.payment.data.WithdrawPaymentType
import com.quadevik.livenews.story.export.data.BookStoryCollect
import com.quadevik.livenews.video.category.VideoCategoryListFragment
import com.quadevik.livenews.video.category.VideoCategoryState
import com.quadevik.livenews.video.export.data.Video
import com.quadevik.livenews.video.main.VideoListFragment
import discover.DiscoverTopicAdapter
import recommend.RecommendFeedbackReport
import app.database.BookStoryCollectDao2 as BookStoryCollectDao_Impl
import model.NewsListItem as NewsItemWrapper
import videobinding.FragmentVideoListBinding
import app.news.video.ForYouLabel

class PayoutUiAction(val type: Int, val param1: Any?, val param2: Any?) : Function1<Any?, Any?> {

    /**
     * Maps to type 1 with the fragment as param1 and the visible ids as param2, which reverses the
     * argument order.
     */
    constructor(visibleIds: ArrayList<*>, fragment: VideoCategoryListFragment) : this(1, fragment, visibleIds)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when(type) {
            0 -> {
                val state = input as PayoutState
                val productItems = param2 as ArrayList<ProductItemBean>
                return state.copy(paymentType = param1 as WithdrawPaymentType, productItems = productItems)
            }
            1 -> {
                val statList = mutableListOf<String>()
                // Each entry is read as an adapter position; positions past the end of the adapter
                // items are skipped, as are items that are not Video.
                val visibleIds = param2 as ArrayList<Number>
                for (id in visibleIds) {
                    val index = id.toInt()
                    val fragment = param1 as VideoCategoryListFragment
                    if (index >= fragment.feedAdapter.items.size) {
                        continue
                    }
                    val item = fragment.feedAdapter.items[index]
                    val data = (item as? Video) ?: continue
                    val recId = data.uniqueId
                    // exposureIds is held on the fragment and outlasts this call, so a unique id
                    // is reported at most once per fragment. For example, positions [0,1] and then
                    // [1,2] report the videos at 0 and 1, and then only the one at 2.
                    if (fragment.exposureIds.contains(recId)) {
                        continue
                    }
                    fragment.exposureIds.add(recId)
                    statList.add(recId)
                }
                // No report is posted when every visible video was already counted; otherwise all
                // new ids go out as one comma-joined string.
                if (statList.isNotEmpty()) {
                    val report = RecommendFeedbackReport()
                    report.from.set(RecommendFeedbackStatEvent.From.VIDEO_LIST.value)
                    report.recIds.set(statList.joinToString(","))
                    report.type.set(RecommendFeedbackStatEvent.Type.VIDEO)
                    report.post()
                    statList.toString()
                }
            }
            2 -> {
                val categoryState = input as VideoCategoryState
                val categories = ArrayList<String>()
                // The for-you label goes first, ahead of the state's categories, so tab positions
                // are offset by one; for example, categories [A,B] with target B give index 2.
                categories.add(ForYouLabel.forYouTitle)
                categories.addAll(categoryState.categories)
                var index = 0
                for (category in categories) {
                    if (param2 as String == category) {
                        break
                    }
                    index += 1
                }
                // A name that is not found leaves the index at categories.size, which fails
                // this check, so no tab is selected.
                if (index < categories.size) {
                    ((param1 as VideoListFragment).binding!! as FragmentVideoListBinding).let { viewBinding ->
                        viewBinding.tabBar.tabLayout.let {
                            val tab = it.getTabAt(index)
                            if (tab != null) {
                                // Passing true also moves the tab indicator.
                                it.selectTab(tab, true)
                            }
                        }
                    }
                }
            }
            3 -> {
                // The connection comes in as input, so the insert runs on a connection the caller
                // supplies; param1 is the DAO and param2 the row.
                val connection = input as SQLiteConnection
                (param1 as BookStoryCollectDao_Impl).insertAdapter.insert(connection, param2 as BookStoryCollect)
            }
            4 -> {
                val wrapper = param1 as NewsItemWrapper
                // param1 supplies the wrapped news, which is preloaded and sent as a parcelable;
                // param2 supplies the news id and rec id passed as extras.
                PreloadNewsManager.preload(wrapper.news)
                ARouter.getInstance().build("/news/detail")
                    .withString("extra_news_id", (param2 as News).newsId)
                    .withString("extra_from", RecommendFeedbackStatEvent.From.RELATED.value)
                    .withString("extra_rec_id", (param2 as News).recId)
                    .withParcelable("extra_news", wrapper.news)
                    .navigation()
                // The click is reported after navigation is requested, with the wrapper's from
                // value as its extra.
                val event = NewsDetailActionStatEvent(CommonEventValue.Action.CLICK)
                event.btn.set(NewsDetailActionStatEvent.Btn.MORE)
                event.extra.set(wrapper.from)
                event.report()
            }
            else -> {
                (param1 as DiscoverTopicAdapter).onTopicClick.invoke((param2 as DiscoverTopic).topic)
            }
        }
        return Unit
    }
}
