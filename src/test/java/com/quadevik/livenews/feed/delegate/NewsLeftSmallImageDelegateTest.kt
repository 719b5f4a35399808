/*
 * Binds one News to a row built by NewsLeftSmallImageDelegate, then checks the title and publisher
 * texts. It also checks that the share, tag, hide and row clicks reach the NewsActionListener.
 * Host records each callback as a string in call order, so one list comparison checks both which
 * actions fired and their order. AppUtils is initialised with the application context before each
 * test.
 */
package com.quadevik.livenews.feed.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import app.newsfeed.NewsActionListener
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.feed.export.data.Publisher
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsLeftSmallImageDelegateTest {
    /** The list's host: what it was asked to do, in order. */
    class Host : BaseFragment<ViewBinding>(), NewsActionListener {
        /**
         * Filled by the listener callbacks below. Each entry names the action and the news id it
         * was called for.
         */
        val calls = mutableListOf<String>()
        override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = throw UnsupportedOperationException()
        override fun onNewsClicked(news: News, position: Int) { calls += "open ${news.newsId}" }
        override fun onNewsDismissed(news: News) { calls += "hide ${news.newsId}" }
        override fun onNewsShared(news: News, channel: String) { calls += "share ${news.newsId} from $channel" }
        override fun onTagClicked(news: News, tag: NewsTag) { calls += "tag ${tag.name} of ${news.newsId}" }
    }

    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AppUtils.init(context)

    @Test
    fun aNewsIsShownInItsRowAndTheRowsButtonsReachTheHost() {
        val host = Host()
        // The delegate is given the host both as its fragment and as its listener.
        val delegate = NewsLeftSmallImageDelegate(host)
        val holder = delegate.onCreateViewHolder(context, FrameLayout(context))
        // Only the id 7 and the name Economy matter here. The name reappears in the recorded tag
        // call.
        val tag = NewsTag(7, "Economy", 1, "", "", 0, 0, 0, 0)
        // imageUrl is a JSON array string holding one URL. publishTime is the current time in
        // seconds.
        val news = News(
            newsId = "n1", category = "world", title = "Markets rally", imageUrl = "[\"http://img/a.png\"]",
            publishTime = System.currentTimeMillis() / 1000, orderTs = 0, orderId = "o1", dealUrl = "",
            publisher = Publisher(3, 0, "", "", "Daily Post", 0), newsTag = listOf(tag)
        )

        delegate.onBindViewHolder(holder, news)

        val row = holder.itemView
        assertEquals("Markets rally", row.requireViewById<TextView>(R.id.news_title_tv).text.toString())
        assertEquals("Daily Post", row.requireViewById<TextView>(R.id.news_from_tv).text.toString())
        // Clicks run in the same order as the expected list: share, the first tag label, hide,
        // then the whole row.
        row.requireViewById<View>(R.id.news_share_iv).performClick()
        (row.requireViewById<LinearLayout>(R.id.news_tags_ll).getChildAt(0) as TextView).performClick()
        row.requireViewById<View>(R.id.news_hide_iv).performClick()
        row.performClick()
        // The share entry carries home_list as its channel even though the test passes none, so
        // the delegate supplies that value.
        assertEquals(listOf("share n1 from home_list", "tag Economy of n1", "hide n1", "open n1"), host.calls)
    }
}
