/*
 * Runs the news detail screen end to end under Robolectric, against the server from the TestApp
 * rule set to the United States. Screens are reached as the app reaches them: by an ARouter route,
 * by a link through the scheme filter, or by a push notification. The started intent is read back
 * from the shadow application and the activity is built from it. Loading is asynchronous, so every
 * check waits through await, which idles the main looper and polls a condition. Several tests
 * reopen the article to show that a like, follow or comment was stored on the server and not only
 * on screen.
 */
package com.quadevik.livenews.feed.detail

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.push2.PushSettings
import android.speech.tts.TextToSpeech
import android.view.View
import android.webkit.WebResourceRequest
import com.quadevik.livenews.webview.LikedWebView
import navigation.BrowserContainerActivity
import navigation.H5PageActivity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.widget.NestedScrollView
import com.airbnb.mvrx.withState
import com.google.firebase.analytics.FirebaseAnalytics
import com.quadevik.livenews.discover.detail.TagDetailActivity
import com.quadevik.livenews.feed.export.data.NewsTag
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.base.dialog.RewardTaskDialog
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenAd
import com.google.firebase.messaging.RemoteMessage
import com.quadevik.livenews.base.newsbar.TTSService
import com.quadevik.livenews.base.push.fcm.LiveNewsFirebaseMessagingService
import com.quadevik.livenews.base.router.SchemeFilterActivity
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.login.LoginViewModel
import com.quadevik.livenews.login.LoginViewState
import com.quadevik.livenews.login.authLogin
import com.quadevik.livenews.login.data.ThirdType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import pool.ReaderWebViewPool
import kotlin.concurrent.thread
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.region
import com.quadevik.livenews.discover.main.tap

/** The article screen opened through its route, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class NewsDetailScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The US region matters to the reward test below, which relies on tasks being offered there.
     */
    @get:Rule val start = TestApp(region("US", "United States"), clearClients = true)

    /** Opens "/news/detail" for [newsId] as a list does, and waits until [done] holds on the screen. */
    private fun open(newsId: String, done: (Activity) -> Boolean = { it.title().text.isNotEmpty() }): Activity {
        // The route carries home_list as its source, which the read-the-original test later finds
        // passed on. The default wait is for a non-empty title.
        ARouter.getInstance().build("/news/detail").withString("extra_news_id", newsId).withString("extra_from", "home_list").navigation()
        // Under Robolectric, navigation() only records the intent, so the activity is built here
        // from that intent.
        val intent: Intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        return activity.await(done)
    }

    private fun Activity.await(done: (Activity) -> Boolean): Activity {
        // Polls up to 3000 times with 10 ms sleeps, about 30 seconds plus idle time, before
        // failing. The real sleeps give background work time to post its results to the main
        // looper.
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(this)) return this
            Thread.sleep(10)
        }
        // JUnit's fail already throws, but Kotlin sees it as returning Unit; the throw gives the
        // function its Activity return type.
        fail("the screen never got there")
        throw AssertionError()
    }

    private fun Activity.title() = requireViewById<TextView>(R.id.news_title_layout)

    private fun Activity.likes() = requireViewById<TextView>(R.id.like_entry)

    private fun Activity.reader() =
        (supportFragment() as RenderDetailFragment).readerWebView

    private fun Activity.supportFragment() =
        (this as NewsDetailActivity).supportFragmentManager.fragments.first()

    @Test
    fun aLinkOpensTheNewsWithItsTitleAndContentFromTheServer() {
        // a deep link (or a push) reaches the screen through the scheme filter
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/news/detail?extra_news_id=n103"))
        // The scheme filter activity reads the link and starts the detail screen. Its intent is
        // then taken from the shadow application.
        Robolectric.buildActivity(SchemeFilterActivity::class.java, link).setup()
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
            .await { shadowOf(it.reader()).lastLoadDataWithBaseURL != null }

        assertEquals("New smartphones bring on-device AI assistants", activity.title().text)
        val page = shadowOf(activity.reader()).lastLoadDataWithBaseURL
        assertTrue(page.data, page.data.contains("<h1>New smartphones bring on-device AI assistants</h1>"))
        // The loading indicator must be gone once the content is shown.
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.loading_iv).visibility)
    }

    @Test
    fun aPushWithOnlyItsResourceIdOpensItsArticle() {
        // pushes may come all day (the default window starts at 06:00, and tests run at any hour)
        PushSettings().pushStartTime = "00:00:00"
        val service = Robolectric.setupService(LiveNewsFirebaseMessagingService::class.java)
        val data = mapOf("pushId" to "21", "messageType" to "1", "resourceId" to "n103", "pushTitle" to "Phones",
            "deeplink" to "https://app.example/news/detail")
        // FCM hands messages to the service on a worker thread
        thread { service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(data).build()) }.join()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.first {
            // Leaves out notifications flagged as group summaries, so only the article's own
            // notification is chosen.
            shadowOf(it).contentTitle == "Phones" && it.flags and Notification.FLAG_GROUP_SUMMARY == 0
        }

        // The pending intent's saved intent is replayed through the scheme filter, the activity a
        // tap on the notification would start.
        Robolectric.buildActivity(SchemeFilterActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup()
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("New smartphones bring on-device AI assistants", activity.await { it.title().text.isNotEmpty() }.title().text)
    }

    @Test
    fun closingAnArticleReleasesItsWebView() {
        ARouter.getInstance().build("/news/detail").withString("extra_news_id", "n101").navigation()
        val controller = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val reader = controller.get().await { it.title().text.isNotEmpty() }.reader()

        // the user's finger closes the reward offer shown over the article, then on the top bar's Back closes the page
        tap(controller.get().supportFragmentManager.fragments.filterIsInstance<RewardTaskDialog>().single().requireDialog().findViewById<View>(R.id.reward_task_close_tv)!!)
        tap(controller.get().requireViewById<View>(R.id.back_fl))
        // isFinishing shows that the back control finished the activity before the lifecycle is
        // driven to destroy.
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
        // activeViews holds nullable weak references. After destroy, none of them may point at
        // this article's reader.
        assertTrue(ReaderWebViewPool.activeViews.none { it?.get() == reader })
    }

    @Test
    fun aMoreNewsRowOpensThatArticle() {
        // Waits for at least one related row so that getChildAt(0) exists.
        val more = open("n101") { it.requireViewById<RecyclerView>(R.id.news_more_recycler).childCount > 0 }
            .requireViewById<RecyclerView>(R.id.news_more_recycler)
        val title = more.getChildAt(0).requireViewById<TextView>(R.id.news_title_tv).text.toString()

        more.getChildAt(0).performClick()
        val related = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(title, related.await { it.title().text.isNotEmpty() }.title().text)
    }

    @Test
    fun scrollingToTheMoreNewsReportsTheRowsShownAsSeenOnce() {
        val page = open("n101") { it.requireViewById<RecyclerView>(R.id.news_more_recycler).childCount > 0 }
        // The related news is read from the detail view model's state, to check the reported ids
        // against it.
        val related = withState((page.supportFragment() as RenderDetailFragment).detailViewModel()) { it.relatedNews }
        val seen = { FirebaseAnalytics.getInstance(app).loggedEvents.filter { it.name == "feedback_recommend" && it.params.getString("from") == "news_detail" } }
        val scroll = page.requireViewById<NestedScrollView>(R.id.scroll_view)
        // Scrolling to the content's full height brings the related rows into view, which is what
        // triggers the seen report.
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        page.await { seen().isNotEmpty() }
        // rec_id is a comma-separated list of uniqueId values, and each one must belong to the
        // related news.
        val ids = seen().single().params.getString("rec_id")!!.split(",")
        assertTrue(ids.all { id -> related.any { it.uniqueId == id } })
        // Scrolling up and down again, then letting one second of main-looper time pass, must not
        // log a second event for this opening.
        scroll.scrollTo(0, 0)
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, seen().size)
    }

    @Test
    fun aTagOfTheArticleOpensItsTagPage() {
        val tags = open("n101") { it.requireViewById<RecyclerView>(R.id.tag_recycler_view).childCount > 0 }
            .requireViewById<RecyclerView>(R.id.tag_recycler_view)
        val tag = tags.getChildAt(0).requireViewById<TextView>(R.id.tag_name_tv)
        // The click on a tag name must start the tag page, carrying that tag.
        tag.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(TagDetailActivity::class.java.name, started.component?.className)
        // The tag in extra_tag carries the same name as the label that was tapped.
        assertEquals(tag.text.toString(), started.getParcelableExtra<NewsTag>("extra_tag")!!.name)
    }

    @Test
    fun inACountryWithTasksTheArticleShowsItsReadingProgressAndRewardEntry() {
        // the region of setUp (the United States) is one where tasks are offered
        val activity = open("n101") { it.requireViewById<View>(R.id.reading_progress_cl).visibility == View.VISIBLE }
        // The reward entry is visible alongside the reading progress.
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.reward_entry).visibility)
    }

    @Test
    fun watchingPastTodaysRewardedAdLimitInAFeaturedTaskArticleRecordsItSoItsOfferStaysClosed() {
        // The day string is made with the app's TimeUtils.formatDate, so the count written next
        // lands under today's key.
        val day = com.fenmero.framework.frame.utils.TimeUtils.formatDate(System.currentTimeMillis())
        // Sets today's rewarded-ad count to 31 before the screen opens.
        com.tencent.mmkv.MMKV.mmkvWithID("ad_local_data_livenews.app.config").encode("reward_ad_$day", 31)
        // Opens the article with task_featured as its source, the featured-task case this test
        // covers.
        ARouter.getInstance().build("/news/detail").withString("extra_news_id", "n101").withString("extra_from", "task_featured").navigation()
        val controller = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        controller.get().await { it.title().text.isNotEmpty() }
        // Local function that lists the reward dialogs still showing, so it can be called both
        // before and after the pause.
        fun offers() = controller.get().supportFragmentManager.fragments.filterIsInstance<RewardTaskDialog>().filter { it.isShowing() }

        // past the limit (30 a day) a tap on watch closes the offer and records the article as rewarded today
        tap(offers().single().requireDialog().findViewById<View>(R.id.reward_task_watch_tv)!!)
        // The record is read by the same day string. orEmpty treats a record with no ids as an
        // empty list.
        assertTrue(store.DailyRewardRecord(day).rewardedNewsIds.orEmpty().contains("n101"))
        // back on the article, the offer does not show again
        controller.pause().resume()
        // Idles so that any offer posted on resume would already show before the count.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, offers().size)
    }

    @Test
    fun anUnknownNewsShowsTheErrorPage() {
        // An unknown id must lead to the error layout. open fails the test if that layout never
        // shows.
        open("nope") { it.requireViewById<View>(R.id.error_layout).visibility == View.VISIBLE }
    }

    @Test
    fun aLikeIsKeptOnTheServer() {
        val activity = open("n105") { it.likes().text.isNotEmpty() }
        // The wait for non-empty text matters because the count is parsed as an integer here.
        val before = activity.likes().text.toString().toInt()

        activity.likes().performClick()
        // The click must both select the like view and raise its count by exactly one.
        activity.await { it.likes().isSelected && it.likes().text == "${before + 1}" }

        // another opening reads the like back from the server
        var again = open("n105") { it.likes().text.isNotEmpty() }
        // The server may lag behind the like, so the article is reopened up to 50 more times until
        // a fresh screen shows it selected. return@repeat only skips to the next iteration, so
        // once the like is selected the remaining iterations do nothing.
        repeat(50) {
            if (again.likes().isSelected) return@repeat
            again = open("n105") { it.likes().text.isNotEmpty() }
        }
        assertTrue(again.likes().isSelected)
        assertEquals("${before + 1}", again.likes().text)
    }

    @Test
    fun followingThePublisherIsKeptOnTheServer() {
        val activity = open("n104")
        val follow = activity.requireViewById<View>(R.id.follow_view)
        // The publisher starts unfollowed, so a selected state later can only come from this
        // click.
        assertTrue(!follow.isSelected)

        follow.performClick()
        activity.await { follow.isSelected }

        // A fresh screen for the same article must show the follow as selected.
        assertTrue(open("n104").requireViewById<View>(R.id.follow_view).isSelected)
    }

    /** Signs in through the app's own login flow, as the sign-in screen does. */
    private fun signIn(account: String) = runBlocking(Dispatchers.IO) {
        // Runs the suspend login on the IO dispatcher and blocks until it finishes, so the
        // comments below are posted while signed in as this account.
        LoginViewModel(LoginViewState()).authLogin(ThirdType.GOOGLE, account)
    }

    private fun Activity.comments() = requireViewById<RecyclerView>(R.id.recycler_view)

    /** The texts of the comment rows: each comment's, then its replies'. */
    private fun Activity.commentTexts(): List<String> = comments().run {
        (0 until childCount).map { getChildAt(it) }.flatMap { row ->
            listOf(R.id.comment_content_tv, R.id.reply1_content_tv, R.id.reply2_content_tv)
                .map { row.requireViewById<TextView>(it) }.filter { it.isShown }.map { it.text.toString() }
        }
    }

    /**
     * Types the text into the comment box and taps send. The box must already be open.
     */
    private fun Activity.send(text: String) {
        // a second tap on a button counts only after the buttons' double-tap guard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        requireViewById<EditText>(R.id.comment_et).setText(text)
        requireViewById<View>(R.id.send_tv).performClick()
    }

    @Test
    fun aPostedCommentAndAReplyToItShowInTheListAndStayOnTheServer() {
        signIn("commenter")
        val activity = open("n102")

        // Tapping the input entry opens the comment box before anything is sent.
        activity.requireViewById<View>(R.id.comment_input_tv).performClick()
        activity.send("Good news for savers.")
        // The new comment must be the only row, so the article has to start with no comments on
        // the server.
        activity.await { it.commentTexts() == listOf("Good news for savers.") }

        // "reply" on the comment answers it
        activity.comments().getChildAt(0).requireViewById<View>(R.id.comment_reply_tv).performClick()
        // Idles so that the reply box, aimed at that comment, is open before the text is sent.
        shadowOf(Looper.getMainLooper()).idle()
        activity.send("Prices still feel high.")
        activity.await { it.commentTexts() == listOf("Good news for savers.", "Prices still feel high.") }

        // a new opening reads both from the server, the reply under its comment
        open("n102") { it.commentTexts() == listOf("Good news for savers.", "Prices still feel high.") }
    }

    @Test
    fun readAloudSpeaksTheArticlesText() {
        val activity = open("n101") { it.requireViewById<View>(R.id.tts_rl).visibility == View.VISIBLE }

        activity.requireViewById<View>(R.id.tts_rl).performClick()
        // the app's start has started the IM service before
        val started = generateSequence { shadowOf(app).nextStartedService }.last()
        assertEquals(TTSService::class.java.name, started.component!!.className)
        // Robolectric does not run started services, so the service is created and sent one start
        // command by hand.
        Robolectric.buildService(TTSService::class.java, started).create().startCommand(0, 1)
        // the device's engine reports that it is ready
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Reporting SUCCESS to the init listener is what lets speech begin.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)

        val spoken = tts.spokenTextList.joinToString(" ")
        // Speech must open with the title and also include a sentence from the article body.
        assertTrue(spoken, spoken.startsWith("Turnout hits record high in state primaries"))
        // the title once: the page's <title> is not read out
        assertEquals(spoken, 1, spoken.split("Turnout hits record high").size - 1)
        assertTrue(spoken, spoken.contains("Election officials in several states reported record early turnout on Tuesday."))
    }

    @Test
    fun readTheOriginalOpensTheArticlesOriginalPage() {
        val activity = open("n101")
        activity.requireViewById<View>(R.id.read_original_ll).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(BrowserContainerActivity::class.java.name, intent.component?.className)
        assertEquals("n101", intent.getStringExtra("extra_news_id"))
        // The home_list source given by open is carried on to the browser screen.
        assertEquals("home_list", intent.getStringExtra("extra_from"))
        val page = Robolectric.buildActivity(BrowserContainerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The original page is the server's content/n101.html, loaded by URL into the web view.
        assertEquals(start.server.baseUrl() + "content/n101.html", shadowOf(page.requireViewById<LikedWebView>(com.quadevik.livenews.R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun aLinkInTheArticleOpensItsWebPageOnceAndAMailtoLinkNothing() {
        // Waits for the article HTML to be loaded into the reader before any link in it is tapped.
        val activity = open("n101") { shadowOf(it.reader()).lastLoadDataWithBaseURL != null }
        val link = start.server.baseUrl() + "content/n102.html"
        // the user taps a link in the article's page
        val tap = { url: String ->
            shadowOf(activity.reader()).webViewClient.shouldOverrideUrlLoading(activity.reader(), object : WebResourceRequest {
                override fun getUrl() = Uri.parse(url)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            })
            shadowOf(Looper.getMainLooper()).idle()
        }
        tap(link)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(H5PageActivity::class.java.name, intent.component?.className)
        // one page a tap; a mailto: link opens none
        assertEquals(null, shadowOf(app).nextStartedActivity)
        tap("mailto:desk@newsfeed.example")
        assertEquals(null, shadowOf(app).nextStartedActivity)
        val page = Robolectric.buildActivity(H5PageActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The opened page loads exactly the URL that was tapped.
        assertEquals(link, shadowOf(page.requireViewById<LikedWebView>(com.quadevik.livenews.R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun theBannerPlaceBelowTheArticleStaysEmptyWithNoFillAndShowsABannerThatFills() {
        val place = { screen: Activity -> screen.requireViewById<ViewGroup>(R.id.banner_ads) }
        // Without the fill flag, the banner container of n103 has no children.
        assertEquals(0, place(open("n103")).childCount)
        // only a test's own call makes the stand-in's ads fill
        FullScreenAd.fillForTests = true
        // finally resets the flag even when the asserts fail, so no other test sees ads fill.
        try {
            val filled = open("n104") { place(it).childCount > 0 }
            // The child placed in the banner container must be an AdView.
            assertTrue(place(filled).getChildAt(0) is AdView)
        } finally {
            FullScreenAd.fillForTests = false
        }
    }
}
