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
import com.quadevik.livenews.main.city.CityState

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

    fun setLocationClick(click: () -> Unit) = currentCity.setOnClickListener { click() }

    fun setRetryClick(click: () -> Unit) = error.setOnClickListener { click() }

    /** Shows [state]: the search's matches while searching, else all the cities. */
    fun setState(state: CityState) {
        val cities = if (state.isSearching) state.searchResult else state.cities
        currentCity.text = state.currentCity?.cityShowName ?: ""
        currentCity.visibility = if (state.currentCity == null) View.GONE else View.VISIBLE
        adapter.items = cities
        adapter.notifyDataSetChanged()
        loading.visibility = if (state.isLoading && cities.isEmpty()) View.VISIBLE else View.GONE
        error.visibility = if (state.isError && !state.isLoading) View.VISIBLE else View.GONE
        empty.visibility = if (state.isSearching && cities.isEmpty() && !state.isError && !state.isLoading) View.VISIBLE else View.GONE
    }
}
