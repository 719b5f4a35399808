/*
 * Walks a new user's first launches of MainActivity under the US region set by the TestApp rule.
 * It covers the notification prompt, the city picker, the weather row on Home's list, and the
 * interest picker with its effect on the Following list. The local waitFor advances the main
 * looper in 50 ms steps for up to 30 s and fails with an AssertionError. The helpers find Home's
 * FeedMainFragment among MainFragment's children and read a category list's RecyclerView and
 * adapter items. Two tests start the activity again at the end to check that the city choice or
 * the interest picker is not offered twice.
 */
package com.quadevik.livenews.main

import com.quadevik.livenews.TestApp
import com.quadevik.livenews.region
import org.junit.Rule
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import api.DiscoverHttpService
import app.network.Result2
import app.prefs.AppPrefs
import app.push.PushSettings
import com.quadevik.livenews.R
import com.quadevik.livenews.base.local.LocationStorage
import com.quadevik.livenews.discover.dialog.NewUserInterestDialog
import com.quadevik.livenews.discover.dialog.NewsTagWrap
import com.quadevik.livenews.discover.databinding.ItemInterestTagBinding
import com.quadevik.livenews.discover.main.tap
import com.quadevik.livenews.discover.export.data.WeatherResult
import com.quadevik.livenews.discover.weather.WeatherActivity
import com.quadevik.livenews.feed.category.HomeFeedCategoryListFragment
import com.quadevik.livenews.feed.main.FeedMainFragment
import com.quadevik.livenews.feed.main.listInView
import com.quadevik.livenews.main.city.ChooseCityFragment
import adapter.AdapterUpdater
import discover.DiscoverFeedRequest
import bindings.HomeFeedCategoryListBinding
import com.quadevik.livenews.feed.export.data.News
import http.HttpServiceDelegate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AdPrefs

/** The first start of a new user: the city choice, then the interest picker on Home. */
@RunWith(RobolectricTestRunner::class)
class FirstStartTest {
    @get:Rule val start = TestApp(region("US", "United States"))
    private val discoverApi by HttpServiceDelegate(DiscoverHttpService::class.java)

    /**
     * Each round runs the main-looper tasks due in the next 50 ms and then checks done. It sleeps
     * 25 ms of real time so background threads can progress.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private fun home(activity: MainActivity): FeedMainFragment {
        // The cast requires MainFragment in the container. single() fails if more than one
        // FeedMainFragment is found.
        val main = activity.supportFragmentManager.findFragmentById(activity.binding.mainContainer.id) as MainFragment
        waitFor { main.childFragmentManager.fragments.any { it is FeedMainFragment } }
        return main.childFragmentManager.fragments.filterIsInstance<FeedMainFragment>().single()
    }

    private fun recycler(list: HomeFeedCategoryListFragment) = (list.binding as HomeFeedCategoryListBinding).recyclerView

    /**
     * Reads the adapter's backing items rather than its views, so items that are not yet laid out
     * still count.
     */
    private fun items(list: HomeFeedCategoryListFragment) = (recycler(list).adapter as AdapterUpdater<*>).items

    /**
     * Null while no picker is added, which lets tests wait for the picker to be gone.
     */
    private fun interestDialog(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<NewUserInterestDialog>().firstOrNull()

    /** A new user's main screen (city chosen, push asked) once its interest picker is laid out. */
    private fun interestPickerShown(): MainActivity {
        // Both flags are set as if the city choice and the push prompt were already done, so the
        // interest picker comes up without them.
        AppPrefs().initChooseCity = true
        PushSettings().markRequested()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for isLaidOut rather than just a view, so sizes and positions read later hold real
        // values.
        waitFor { interestDialog(activity)?.view?.isLaidOut == true }
        return activity
    }

    @Test
    fun theFirstStartOffersTheCityAndThenHomeShowsTheWeatherRowThatOpensTheWeatherPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Prefs are fresh here, so the notification prompt comes first and must be rejected before
        // the city choice appears.
        waitFor { activity.binding.permissionLayout.visibility == View.VISIBLE }
        activity.binding.permissionReject.performClick()

        // the city choice is offered over the main screen
        waitFor { activity.supportFragmentManager.findFragmentByTag("city_choose")?.view != null }
        val picker = activity.supportFragmentManager.findFragmentByTag("city_choose") as ChooseCityFragment
        // The picker's RecyclerView is nested somewhere under city_scroll_view. The local find
        // searches depth first and returns the first RecyclerView, and !! fails the test if there
        // is none.
        val list = picker.requireView().requireViewById<View>(R.id.city_scroll_view).let { scroll ->
            fun find(v: View): RecyclerView? = v as? RecyclerView ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(scroll)!!
        }
        // Waits for the loaded city list before typing, so the filter acts on real data.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        picker.requireView().requireViewById<EditText>(R.id.edit).setText("los")
        // Both the adapter and the laid-out children must be down to one before the only child is
        // clicked.
        waitFor { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        list.getChildAt(0).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("city_choose") == null }
        assertEquals("Los Angeles", LocationStorage.currentCity!!.cityName)
        // The choice itself sets initChooseCity, which the later start relies on.
        assertTrue(AppPrefs().initChooseCity)

        // Home's list loads again with the weather row, which opens the weather page
        val forYou = listInView(home(activity), -2)
        waitFor { items(forYou).any { it is WeatherResult } }
        val rv = recycler(forYou)
        // indexOfFirst cannot be -1 here, since the wait above found a WeatherResult.
        rv.scrollToPosition(items(forYou).indexOfFirst { it is WeatherResult })
        waitFor { rv.findViewById<View>(com.quadevik.livenews.feed.R.id.weather_temp_tv) != null }
        (rv.findViewById<View>(com.quadevik.livenews.feed.R.id.weather_temp_tv)!!.parent as View).let { row ->
            var v: View = row
            // Climbs from the temperature view to the RecyclerView's direct child, the row's root,
            // which is the view that gets the click.
            while (v.parent != rv) v = v.parent as View
            v.performClick()
        }
        // The start is only recorded, so only its target class is checked.
        assertEquals(WeatherActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)

        // the next start offers no city
        PushSettings().markRequested()
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Seven seconds of looper time pass with no polling; after that, the city fragment must
        // still be absent.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7))
        assertNull(again.supportFragmentManager.findFragmentByTag("city_choose"))
    }

    @Test
    fun theInterestPickerShowsOnceToANewUserAndTheTagsChosenBringTheirNewsToFollowing() {
        AppPrefs().initChooseCity = true
        PushSettings().markRequested()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A view is enough here, without layout, to read the binding.
        waitFor { interestDialog(activity)?.view != null }
        val dialog = interestDialog(activity)!!
        // The shown flag is already set as soon as the picker is up, before any choice.
        assertTrue(AdPrefs().interestDialogShown)
        // Save stays disabled until a tag is checked.
        assertFalse(dialog.binding.saveTv.isEnabled)
        val tags = dialog.binding.recyclerView
        waitFor { tags.childCount > 1 }
        // The first laid-out row whose adapter item is a NewsTagWrap; rows backed by other item
        // types are skipped.
        val first = (0 until tags.childCount).map { tags.getChildAt(it) }.first { dialog.adapter.items[tags.getChildAdapterPosition(it)] is NewsTagWrap }
        // The tag is kept so the same tag's feed can be queried from the server afterwards.
        val chosen = (dialog.adapter.items[tags.getChildAdapterPosition(first)] as NewsTagWrap).newsTag
        first.performClick()
        assertTrue(dialog.binding.saveTv.isEnabled)
        tap(dialog.binding.saveTv)
        waitFor { interestDialog(activity) == null }

        // the tag is followed on the server, and the Following list shows its news
        val tagNews = (runBlocking { discoverApi().getFeed(DiscoverFeedRequest(20, "US", chosen.id, "en", "", null, 0, chosen.type)) } as Result2.Success)
            .value.data!!.items.map { it.newsId }
        assertTrue(tagNews.isNotEmpty())
        val home = home(activity)
        home.binding.tabBar.tabLayout.getTabAt(0)!!.select()
        val following = listInView(home, -1)
        // Passes once at least one News in Following has an id from the tag's feed.
        waitFor { items(following).any { it is News && it.newsId in tagNews } }

        // shown once: the next start shows no picker
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Looper time, then 500 ms of real time for background work, then one more idle to run
        // what that work posted, before checking that no picker was added.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7))
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(interestDialog(again))
    }

    @Test
    fun aTagTappedInTheInterestPickerShowsItsMarkBesideItsWord() {
        val dialog = interestDialog(interestPickerShown())!!
        val tags = dialog.binding.recyclerView
        waitFor { tags.childCount > 1 }
        // Maps the laid-out children to adapter positions and keeps the first one backed by a
        // NewsTagWrap.
        val position = (0 until tags.childCount).map { tags.getChildAdapterPosition(tags.getChildAt(it)) }.first { dialog.adapter.items[it] is NewsTagWrap }
        tap(tags.findViewHolderForAdapterPosition(position)!!.itemView)
        // the tag's row, redrawn: its mark shows, with a size, beside its word
        waitFor { !tags.isAnimating && !tags.isLayoutRequested }
        val row = ItemInterestTagBinding.bind(tags.findViewHolderForAdapterPosition(position)!!.itemView)
        // The model's checked flag and the redrawn row are checked separately.
        assertTrue((dialog.adapter.items[position] as NewsTagWrap).isChecked)
        assertNotNull(row.checkBox.drawable)
        assertEquals(View.VISIBLE, row.checkBox.visibility)
        assertTrue(row.checkBox.width > 0 && row.checkBox.height > 0 && row.itemTv.width > 0)
        // Each rect is built from the view's left/top/right/bottom, which are relative to that
        // view's own parent.
        assertFalse(Rect.intersects(
            Rect(row.checkBox.left, row.checkBox.top, row.checkBox.right, row.checkBox.bottom),
            Rect(row.itemTv.left, row.itemTv.top, row.itemTv.right, row.itemTv.bottom),
        ))
    }

    @Test
    fun theInterestPickersCloseAndCancelShowTheirImageAndWordAndAFingerReachesThem() {
        val activity = interestPickerShown()
        val picker = interestDialog(activity)!!.binding
        assertEquals(listOf("Cancel", "Save"), listOf(picker.cancelTv.text.toString(), picker.saveTv.text.toString()))
        assertNotNull(picker.closeIv.drawable)
        // a finger on the close icon presses it (then lifted off: no click); a tap on Cancel closes the picker
        tap(picker.closeIv, MotionEvent.ACTION_DOWN)
        // ACTION_DOWN sets the pressed state. The ACTION_CANCEL that follows releases it without a
        // click, so the picker is still open for the Cancel tap.
        assertTrue(picker.closeIv.isPressed)
        tap(picker.closeIv, MotionEvent.ACTION_CANCEL)
        tap(picker.cancelTv)
        waitFor { interestDialog(activity) == null }
    }
}
