package com.quadevik.livenews.main.city.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.register
import app.discover.ui.CityDelegate
import app.handlers.ActionHandler
import app.handlers.ActionHandler2
import com.drakeet.multitype.MultiTypeAdapter
import com.quadevik.livenews.discover.R
import com.quadevik.livenews.discover.export.data.DiscoverCity
import com.quadevik.livenews.base.local.data.CountryLangEntity

/**
 * The city picker's content: the current city, then the country's cities, or while searching the
 * cities that match; a loading view, an empty view when a search finds none, an error view that
 * retries on tap.
 */
class CityScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NestedScrollView(context, attrs) {

    private val currentCity = TextView(context).apply { setPadding(32, 24, 32, 24) }
    /** Opens the region and language choice (ActionHandler2 kind 0). */
    private val region = TextView(context).apply {
        setText(R.string.choose_region_language); setPadding(32, 24, 32, 24)
        setOnClickListener { ActionHandler2(this@CityScrollView, 0).invoke(it) }
    }
    private val loading = ProgressBar(context)
    private val empty = TextView(context).apply { setText(R.string.city_search_empty); setPadding(32, 24, 32, 24) }
    private val error = TextView(context).apply { setText(R.string.city_load_error); setPadding(32, 24, 32, 24) }
    private val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); isNestedScrollingEnabled = false }
    private val adapter = MultiTypeAdapter()
    /** The list that a pick is for (none on the city page); handed to [onCityClick] with the city (ActionHandler kind 0). */
    var selectionKey: String? = null
    var onCityClick: ((String?, DiscoverCity) -> Unit)? = null

    init {
        adapter.register(DiscoverCity::class.java, CityDelegate { ActionHandler(this, 0).invoke(it) })
        list.adapter = adapter
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(region, currentCity, loading, empty, error, list).forEach { addView(it) }
        })
    }

    fun setItemClick(click: (DiscoverCity) -> Unit) {
        onCityClick = { _, city -> click(city) }
    }

    /** The current city's row tapped (androidx.room.b_2 kind 1 runs it). */
    var clickCallback: (() -> Unit)? = null

    fun setLocationClick(click: () -> Unit) {
        clickCallback = click
        currentCity.setOnClickListener { androidx.room.b_2(this, 1).invoke(it) }
    }

    fun setRetryClick(click: () -> Unit) = error.setOnClickListener { click() }

    /** While searching, the region row steps aside for the matches (DispatchLambda kind 9 renders the state). */
    fun setSearchMode(searching: Boolean) {
        region.visibility = if (searching) View.GONE else View.VISIBLE
    }

    /** The cities listed: the search's matches while searching, else all the country's. */
    fun setCities(cities: List<DiscoverCity>) {
        adapter.items = cities
        adapter.notifyDataSetChanged()
    }

    /** The region row names the region the cities are of. */
    fun setCurrentCountryAndLang(country: CountryLangEntity?) {
        val label = context.getString(R.string.choose_region_language)
        region.text = if (country == null) label else "$label: ${country.countryName}"
    }

    fun setCurrentCityName(name: String?) {
        currentCity.text = name ?: ""
    }

    /** The current city's row shows once there is a city (1). */
    fun setLocateState(state: Int) {
        currentCity.visibility = if (state == 1) View.VISIBLE else View.GONE
    }

    fun setShowEmptyUI(show: Boolean) = showIf(empty, show)

    fun setShowErrorUI(show: Boolean) = showIf(error, show)

    fun setShowLoading(show: Boolean) = showIf(loading, show)

    private fun showIf(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }
}
