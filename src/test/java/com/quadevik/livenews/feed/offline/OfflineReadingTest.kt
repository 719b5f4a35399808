/*
 * Robolectric tests of the offline reading pages, reached by navigating the /news/offline/main
 * route through ARouter and building the activity that navigation starts. Each next page is built
 * the same way: the intent is taken from the app's or the page's shadow, and the activity class is
 * loaded by its component name. Results that a real run would route between activities are
 * delivered with receiveResult by hand. Kept news is checked directly in the offline reading
 * table, with reads blocked on the IO dispatcher. Rows are addressed by the text they show rather
 * than by position, using a recursive walk over shown TextViews.
 */
package com.quadevik.livenews.feed.offline

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.db.LanguageDatabase
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.offline.detail.OfflineNewsDetailFragment
import com.quadevik.livenews.feed.offline.manager.OfflineDownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.quadevik.livenews.discover.main.tap
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.waitFor
import com.quadevik.livenews.region

/** Offline reading from its route, as the Me tab's entry opens it, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class OfflineReadingTest {

    /**
     * The application whose shadow records activities started without a result.
     */
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val start = TestApp(region("US", "United States"), clearClients = true)

    /**
     * Blocks the test thread until read returns on the IO dispatcher, so database reads stay off
     * the main thread.
     */
    private fun <T> db(read: () -> T): T = runBlocking(Dispatchers.IO) { read() }

    /**
     * Drops null entries from getAll, so callers only see real records.
     */
    private fun kept() = db { LanguageDatabase.publicDb.offlineReadingDao().getAll().filterNotNull() }

    /** Builds the activity that [intent] starts. */
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    private fun openOfflinePage(): Activity {
        // Navigation only records the started intent; the page is then built from that intent.
        ARouter.getInstance().build("/news/offline/main").navigation()
        return start(shadowOf(app).nextStartedActivity)
    }

    /**
     * Depth-first in child order. Hidden TextViews contribute nothing, so text that is not on
     * screen never matches.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> if (isShown) listOf(text.toString()) else emptyList()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Returns the first direct child whose subtree shows the text. It throws
     * NoSuchElementException if none does, and ClassCastException if the receiver is not a
     * ViewGroup.
     */
    private fun View.child(text: String): View = (this as ViewGroup).let { group ->
        (0 until group.childCount).map { group.getChildAt(it) }.first { text in it.texts() }
    }

    @Test
    fun aDownloadedCategoryIsKeptListedAndOneIsRemoved() {
        val page = openOfflinePage()
        val list = page.requireViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the empty page") { page.requireViewById<View>(R.id.empty_tv).isShown }

        // the settings: Technology chosen instead of For you, 20 of it, then download
        page.requireViewById<View>(R.id.setting_tv).performClick()
        // Settings is opened for a result. The recorded request supplies the intent to build it
        // and later to deliver its result.
        val forResult = shadowOf(page).nextStartedActivityForResult
        val settings = start(forResult.intent)
        val chips = settings.requireViewById<RecyclerView>(R.id.recycler_view)
        // Both the Technology chip and the 20 count option must be drawn before anything is
        // tapped.
        waitFor("the categories") { "Technology" in chips.texts() && "20" in chips.texts() }
        // the rows are drawn again on each change: the category list is looked up anew
        fun categories() = (chips.getChildAt(1) as ViewGroup).requireViewById<RecyclerView>(R.id.recycler_view)
        categories().child("For you").performClick()
        // with no category chosen, the download button is off
        waitFor("the download button off") { !settings.requireViewById<View>(R.id.download_tv).isEnabled }
        waitFor("the categories") { "Technology" in categories().texts() }
        categories().child("Technology").performClick()
        waitFor("the download button on") { settings.requireViewById<View>(R.id.download_tv).isEnabled }
        // Events logged before the download are counted, so only events logged after it are
        // checked.
        val before = FirebaseAnalytics.getInstance(app).loggedEvents.size
        tap(settings.requireViewById(R.id.download_tv))
        waitFor("the settings to close") { settings.isFinishing }
        // The page receives this same result code below.
        assertEquals(100, shadowOf(settings).resultCode)
        // the choice is kept and reported (DispatchLambda kind 5)
        assertEquals(listOf("Technology"), OfflineDownloadManager.settingsEntity.categoryList)
        val reports = { FirebaseAnalytics.getInstance(app).loggedEvents.drop(before).filter { it.name == "offline_read" } }
        waitFor("the report") { reports().isNotEmpty() }
        val report = reports().single().params
        // Each param is turned into text and joined with single spaces in this order, so a missing
        // param appears as null in the string.
        assertEquals("download settings [Technology] 20", listOf("action", "download_type", "category_list", "count").joinToString(" ") { "${report.get(it)}" })
        // Delivers the settings result to the offline page by hand.
        shadowOf(page).receiveResult(forResult.intent, 100, null)

        // the two Technology news of the region are kept, with their text, and listed under their category
        waitFor("the download") { kept().size == 2 && list.adapter!!.itemCount == 4 }
        assertTrue(kept().all { it.category == "Technology" && it.newsContent.isNotEmpty() })
        val titles = kept().map { org.json.JSONObject(it.news).getString("title") }
        // Of the shown texts, only the category heading and the kept titles are kept, and they
        // must appear heading first, then titles in kept order.
        assertEquals(listOf("Technology") + titles, list.texts().filter { it == "Technology" || it in titles })

        // "more" opens the category's list; a long press there removes one news
        list.scrollToPosition(3)
        waitFor("the more row") { "Read more(2)" in list.texts() }
        list.child("Read more(2)").performClick()
        val category = start(shadowOf(app).nextStartedActivity)
        assertEquals("Technology", category.intent.getStringExtra("extra_category"))
        val rows = category.requireViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the category's news") { rows.childCount == 2 }
        // A long press on the first row must shrink both the list and the kept table to one.
        rows.getChildAt(0).performLongClick()
        waitFor("the removal") { rows.childCount == 1 && kept().size == 1 }
    }

    @Test
    fun aKeptNewsOpensWithItsTextWithoutTheServer() {
        val page = openOfflinePage()
        val list = page.requireViewById<RecyclerView>(R.id.recycler_view)
        // For you, 20 news, is downloaded when nothing was chosen
        page.requireViewById<View>(R.id.btn_download).performClick()
        waitFor("the download") { kept().isNotEmpty() && "For you" in list.texts() }
        val news = kept().first()
        val title = org.json.JSONObject(news.news).getString("title")
        // The server is stopped, so the detail can only show what the kept record holds.
        start.server.stop()

        list.child(title).performClick()
        val detail = start(shadowOf(app).nextStartedActivity)
        // The reader WebView of the offline detail fragment. Its shadow records the HTML passed to
        // loadDataWithBaseURL.
        val reader = (detail as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<OfflineNewsDetailFragment>().first().readerWebView
        waitFor("the text") { shadowOf(reader).lastLoadDataWithBaseURL != null }
        assertEquals(title, detail.requireViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(shadowOf(reader).lastLoadDataWithBaseURL.data.contains(title))
        // After opening, the kept record's readed value is 1.
        assertEquals(1, db { LanguageDatabase.publicDb.offlineReadingDao().getById(news.newsId)!!.readed })
    }

    @Test
    fun theWifiSwitchIsKept() {
        val page = openOfflinePage()
        val switch = page.requireViewById<SwitchCompat>(R.id.switch_view)
        // The page starts with the switch off and the wifi tip shown.
        waitFor("the page") { !switch.isChecked && page.requireViewById<View>(R.id.tv_wifi_tip).isShown }
        switch.performClick()
        waitFor("the switch on") { OfflineDownloadManager.wifiAutoDownload }

        // A second page, built anew, must show the switch on and the tip hidden, so the choice
        // outlives the first page's views.
        val again = openOfflinePage()
        waitFor("the switch kept") {
            again.requireViewById<SwitchCompat>(R.id.switch_view).isChecked && !again.requireViewById<View>(R.id.tv_wifi_tip).isShown
        }
    }
}
