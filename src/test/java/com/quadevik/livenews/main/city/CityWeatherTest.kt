/*
 * Exercises city choice and weather under the US region set by the TestApp rule. It works both
 * through CityViewModel and WeatherViewModel directly and through the ChooseCityActivity and
 * WeatherActivity screens opened by ARouter routes. weatherOfChosenCity loads weather for whatever
 * city is stored at that moment. shownWeather opens the weather page, reads its place and
 * temperature and closes it, so the view model and the screen must agree after each choice.
 * shownTexts gathers visible TextView texts, which the picker tests use for the empty state, the
 * cities and the region line.
 */
package com.quadevik.livenews.main.city

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.format.formatTemp
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.discover.R
import com.quadevik.livenews.discover.weather.WeatherActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.airbnb.mvrx.withState
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.local.LocationStorage
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.quadevik.livenews.discover.main.idleUntil
import com.quadevik.livenews.discover.main.tap
import com.quadevik.livenews.discover.weather.WeatherAction
import com.quadevik.livenews.discover.weather.WeatherState
import com.quadevik.livenews.discover.weather.WeatherViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.region

@RunWith(RobolectricTestRunner::class)
class CityWeatherTest {

    @get:Rule val start = TestApp(region("us", "United States"))

    private fun weatherOfChosenCity(): WeatherState {
        // A new view model on each call, so the result reflects the city stored now and not an
        // earlier state.
        val weather = WeatherViewModel(WeatherState())
        weather.dispatch(WeatherAction.LoadWeather)
        idleUntil { withState(weather) { it.result != null } }
        return withState(weather) { it }
    }

    /** Opens the weather page by its route and returns its place and temperature once shown; a tap on its back icon closes it. */
    private fun shownWeather(): Pair<String, String> {
        ARouter.getInstance().build("/discover/weather").navigation()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The route only records a start, so the page is built from the recorded intent.
        val page = Robolectric.buildActivity(WeatherActivity::class.java, opened).setup().get()
        val temperature = page.requireViewById<TextView>(R.id.current_temperature_tv)
        idleUntil { temperature.text.isNotEmpty() }
        val shown = page.requireViewById<TextView>(R.id.location_tv).text.toString() to temperature.text.toString()
        tap(page.requireViewById(R.id.back_iv))
        // The back icon must finish the page, which is checked before the texts are returned.
        assertTrue(page.isFinishing)
        return shown
    }

    @Test
    fun aCityFoundByNameAndChosenIsKeptAndTheWeatherFollowsIt() {
        val cities = CityViewModel(CityState())
        cities.dispatch(CityEvent.CityChangeEvent("US", false))
        idleUntil { withState(cities) { it.cities.isNotEmpty() } }

        cities.dispatch(CityEvent.SearchCity("chic"))
        // Waits for the search state before reading searchResult, which must hold exactly one
        // city.
        idleUntil { withState(cities) { it.isSearching } }
        val chicago = withState(cities) { it.searchResult }.single()
        assertEquals("Chicago", chicago.cityName)
        cities.dispatch(CityEvent.ChooseCity(chicago))
        // ChooseCity stores the city at once, so this check runs with no wait.
        assertEquals(chicago, LocationStorage.currentCity)
        val chicagoWeather = weatherOfChosenCity().result!!
        assertEquals("Chicago" to chicagoWeather.current.temp.formatTemp() + "\u00baC", shownWeather())

        // Taken from the full list loaded earlier, not from a search.
        val losAngeles = withState(cities) { it.cities }.first { it.cityName == "Los Angeles" }
        cities.dispatch(CityEvent.ChooseCity(losAngeles))
        val laWeather = weatherOfChosenCity().result!!
        assertEquals("Los Angeles" to laWeather.current.temp.formatTemp() + "\u00baC", shownWeather())

        // Further south is warmer: the forecast is the chosen city's.
        assertTrue(laWeather.daily.first().temp > chicagoWeather.daily.first().temp)
        assertNotEquals(chicagoWeather.current.temp, laWeather.current.temp)
        // The forecast holds a week of daily entries and 24 hourly ones.
        assertEquals(7, laWeather.daily.size)
        assertEquals(24, laWeather.hourly.size)
        cities.dispatch(CityEvent.LoadCityData(Activity()))
        // The current city that LoadCityData reports must be the one chosen last.
        idleUntil { withState(cities) { it.currentCity == losAngeles } }
        assertEquals(losAngeles, withState(cities) { it.currentCity })
    }

    @Test
    fun theCityPickerFindsCitiesByNameShowsItsEmptyStateWithoutAMatchAndTheTappedCityBecomesTheWeathersPlace() {
        ARouter.getInstance().build("/main/choose_city").navigation()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val picker = Robolectric.buildActivity(ChooseCityActivity::class.java, opened).setup().get()
        val list = picker.requireViewById<View>(R.id.city_scroll_view).let { scroll ->
            fun find(v: View): RecyclerView? = v as? RecyclerView ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(scroll)!!
        }
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val edit = picker.requireViewById<EditText>(R.id.edit)
        // Read from resources, so the check uses the same string the screen shows.
        val empty = picker.getString(R.string.city_search_empty)

        // A query with no match: the adapter must empty and the empty-state text must become
        // visible under the scroll view.
        edit.setText("zzz")
        idleUntil { empty in shownTexts(picker.requireViewById(R.id.city_scroll_view)) }
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(empty in shownTexts(picker.requireViewById(R.id.city_scroll_view)))

        edit.setText("los")
        idleUntil { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        // Once a match exists, the empty-state text must be gone.
        assertTrue(empty !in shownTexts(picker.requireViewById(R.id.city_scroll_view)))
        list.getChildAt(0).performClick()
        assertEquals("Los Angeles", LocationStorage.currentCity!!.cityName)
        // Clicking the single row stores the city and finishes the picker at once.
        assertTrue(picker.isFinishing)
        assertEquals("Los Angeles", shownWeather().first)
    }

    @Test
    fun pullingTheCityListDownReloadsTheCitiesOfTheRegionNowSet() {
        ARouter.getInstance().build("/main/choose_city").navigation()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val picker = Robolectric.buildActivity(ChooseCityActivity::class.java, opened).setup().get()
        val scroll = picker.requireViewById<View>(R.id.city_scroll_view)
        // Waits for Chicago, a US city, as proof the US list is shown.
        idleUntil { shownTexts(scroll).any { it.startsWith("Chicago") } }
        assertTrue("Region and language: United States" in shownTexts(scroll))

        // Only the config changes here; nothing reloads until the refresh listener runs.
        AppLocalConfigManager.currentCountryLang = region("gb", "United Kingdom")
        // a pull's animation doesn't run to its end under Robolectric: the layout's refresh listener
        // is called as the library calls it when a pull is released
        val refresh = picker.requireViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // The private field is read by reflection, so a library without a field of that name fails
        // here with NoSuchFieldException.
        val listener = SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }
        (listener.get(refresh) as OnRefreshListener).onRefresh(refresh)
        idleUntil { shownTexts(scroll).any { it.startsWith("London") } }
        // The old region's cities must be replaced, not appended to.
        assertTrue(shownTexts(scroll).none { it.startsWith("Chicago") })
        assertTrue("Region and language: United Kingdom" in shownTexts(scroll))
    }

    /** The texts of the visible TextViews under [view]. */
    private fun shownTexts(view: View): List<String> = when {
        // A hidden view hides its whole subtree: INVISIBLE and GONE both stop the descent.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
