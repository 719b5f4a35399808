/*
 * Drives the region and language dialog end to end under Robolectric, against the server of the
 * TestApp rule, which is seeded with a US region. The first test hosts Home's feed fragment and
 * waits for its For you list. It then opens the dialog from Settings, picks the India row with a
 * real tap, and waits for Home's list to reload with that region's three news. The second test
 * clears the cached countries and stops the server before opening the dialog, so the dialog has to
 * settle on its empty view. Both tests poll through waitFor, because the loads finish off the main
 * thread.
 */
package com.quadevik.livenews.base.local.location

import com.quadevik.livenews.TestApp
import com.quadevik.livenews.region
import org.junit.Rule
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import adapter.AdapterUpdater
import app.prefs.AppPrefs
import bindings.HomeFeedCategoryListBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.R
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.feed.category.HomeFeedCategoryListFragment
import com.quadevik.livenews.feed.export.FeedService
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.main.FeedMainFragment
import com.quadevik.livenews.setting.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import app.db.LanguageDatabase
import com.quadevik.livenews.discover.main.tap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** Settings' region entry opens the region and language dialog; another choice reloads Home's channels and news in it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChooseLanguagesDialogTest {
    @get:Rule val start = TestApp(region("US", "United States"))

    /**
     * Polls done for up to 30 seconds. Before each check it idles the main looper, so results
     * posted from background loads get delivered, and it sleeps 25 ms between rounds. A condition
     * still false at the deadline fails the test with an AssertionError, so a wait never silently
     * passes.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * Gives the list an exact 1080 by 1600 size and lays it out, so its rows are bound even when
     * no layout pass has reached the fragment's window.
     */
    private fun laidOut(recycler: RecyclerView): RecyclerView = recycler.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1600)
    }

    /**
     * Returns the News items only when the resumed category page has a view and a category id of
     * -2, and null otherwise. Callers read null as not ready, as in the `?: 0` below. Items that
     * are not News are filtered out, so the count covers news only.
     */
    private fun forYouNews(home: FeedMainFragment): List<News>? =
        home.childFragmentManager.fragments.filterIsInstance<HomeFeedCategoryListFragment>().firstOrNull { it.isResumed }
            ?.takeIf { it.view != null && it.category.cateId == -2 }
            ?.let { (laidOut((it.binding as HomeFeedCategoryListBinding).recyclerView).adapter as AdapterUpdater<*>).items.filterIsInstance<News>() }

    @Test
    fun anotherLanguageChosenInSettingsReloadsHomesChannelsAndNews() {
        val main = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        main.setTheme(R.style.Theme_LiveNews)
        val home = ARouter.getInstance().navigation(FeedService::class.java).createHomeFragment() as FeedMainFragment
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // Home must first hold at least ten news, so the later drop to exactly three can only come
        // from a reload and not from an unfinished first load.
        waitFor { (forYouNews(home)?.size ?: 0) >= 10 }

        // Settings, "Region and language": the server's countries and languages, the current one first
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // tap injects a touch at the view's centre on screen, so the entry must be laid out and
        // visible to receive it.
        tap(settings.findViewById<View>(R.id.setting_region)!!)
        waitFor { settings.supportFragmentManager.fragments.any { it is ChooseLanguagesDialog } }
        // single() fails the test if the dialog was added more than once.
        val dialog = settings.supportFragmentManager.fragments.filterIsInstance<ChooseLanguagesDialog>().single()
        // the rows as the dialog's window lays them out on a phone's screen
        val rows = { (0 until dialog.binding.recyclerView.childCount).map { dialog.binding.recyclerView.getChildAt(it).findViewById<TextView>(com.quadevik.livenews.base.R.id.nation_tv)!! } }
        val shown = { rows().map { it.text.toString() } }
        // Counts the rows actually bound in the dialog's list, not the adapter's items, so the
        // wait ends only once five rows are drawn.
        waitFor { shown().size == 5 }
        // The current region is listed first, so the seeded US region heads the list.
        assertEquals("United States - English", shown().first())
        assertEquals(View.GONE, dialog.binding.emptyView.visibility)

        // India - Hindi, tapped by a finger (a loading window left over the list would take the touch): the dialog
        // closes and Home's For you list is the Hindi region's (its three news)
        tap(rows().first { it.text.startsWith("India - हि") })
        // The dialog removes itself after a pick. The assertions below read the saved preferences
        // and the manager's current region, which must already name the chosen row.
        waitFor { !dialog.isAdded }
        assertEquals("hi", AppPrefs().countryLangConfig.lang)
        assertEquals("IN", AppLocalConfigManager.currentCountryLang.country)
        // The list must reload on its own after the pick. If its count never becomes exactly 3,
        // the wait fails after 30 seconds.
        waitFor { forYouNews(home)?.size == 3 }
    }

    @Test
    fun aFirstRunWithoutConnectionShowsTheEmptyViewAndNoLoadingView() {
        // Both sources of rows are removed: the countries cached in the database and the server
        // itself.
        runBlocking(Dispatchers.IO) { LanguageDatabase.countryLangDao().deleteAll() }
        start.server.stop()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        tap(settings.findViewById<View>(R.id.setting_region)!!)
        // The wait also requires the dialog's view, because reading binding needs the view to
        // exist.
        waitFor { settings.supportFragmentManager.fragments.any { it is ChooseLanguagesDialog && it.view != null } }
        val dialog = settings.supportFragmentManager.fragments.filterIsInstance<ChooseLanguagesDialog>().single()
        waitFor { dialog.binding.emptyView.visibility == View.VISIBLE }
        // After the failed load the loading view must be gone, so the empty view is not shown
        // under a spinner.
        assertEquals(View.GONE, dialog.binding.loadingView.visibility)
    }
}
