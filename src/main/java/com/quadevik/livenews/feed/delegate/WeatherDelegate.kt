/*
 * Shows a weather card with the current icon and temperature and a horizontal strip of at most
 * five hourly forecasts. The strip is driven by one MultiTypeAdapter owned by the delegate and
 * shared by every card it binds. Each bind registers a WeatherHourlyDelegate with the card's unit
 * symbol, fills the adapter with the hourly slice and redraws it. Clicking the card runs
 * UiActionHandler mode 0, which opens the weather screen, or the city chooser first when no
 * current city is stored.
 */
package com.quadevik.livenews.feed.delegate
import adapter.register

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.WeatherBinding
import androidx.viewbinding.ViewBindings
import com.fenmero.framework.frame.utils.setOnClick
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.discover.export.data.WeatherDetail
import com.quadevik.livenews.discover.export.data.WeatherResult
import com.quadevik.livenews.feed.R
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import com.drakeet.multitype.MultiTypeAdapter as TypedListAdapter
import util.ArrayIterators
import viewholder.BindingViewHolder

class WeatherDelegate : ItemDelegate<WeatherResult, BindingViewHolder<*>>() {
    /**
     * Shared by all holders, so two cards bound at the same time show whichever hourly items were
     * set last.
     */
    val listAdapter = TypedListAdapter()

    override fun onBindViewHolder(holder: BindingViewHolder<*>, item: WeatherResult) {
        // Only the exact value "imperial" picks Fahrenheit; any other value falls back to Celsius.
        val units = if (item.units.equals("imperial")) "℉" else "ºC"
        with(holder.binding as WeatherBinding) {
            // Guards first(), which throws on an empty list; with no entries the image view is
            // left untouched.
            if (item.current.weathers.isNotEmpty()) {
                ImageLoader.load(item.current.weathers.first().iconUrl, weatherIv)
            }
            root.setOnClick(UiActionHandler(0))
            weatherTempTv.text = "${ArrayIterators.temperature(item.current.temp)} $units"
            // Registered on every bind so the hourly rows use this card's unit symbol.
            listAdapter.register(WeatherDetail::class.java, WeatherHourlyDelegate(units))
            val weatherFull = item.hourly

            weatherRecyclerview.apply {
                // Only the first bind of a given RecyclerView attaches the shared adapter and a
                // horizontal layout manager; later binds reuse them.
                if (layoutManager == null) {
                    isNestedScrollingEnabled = true
                    adapter = this@WeatherDelegate.listAdapter
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                }
            }
            // show at most five hourly entries
            if (weatherFull.size >= 5) {
                // subList is a view on the hourly list, not a copy. With 8 entries the strip shows
                // the first 5; with 3 it shows all 3.
                listAdapter.items = weatherFull.subList(0, 5)
            } else {
                listAdapter.items = weatherFull
            }
            // The items are replaced as a whole, so the whole strip is redrawn.
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<*> {
        // Each child is looked up by ID in a fixed order, and the first one missing throws
        // NullPointerException with its resource name. Three of these children are checked but not
        // kept in the binding.
        val view = LayoutInflater.from(context).inflate(R.layout.item_discover_weather, parent, false)
        val discoverMediaMoreIv = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.discover_media_more_iv)
        if (discoverMediaMoreIv != null) {
            val weatherCurrent = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.weather_current)
            if (weatherCurrent != null) {
                val weatherIv = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.weather_iv)
                if (weatherIv != null) {
                    val weatherMoreCl = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.weather_more_cl)
                    if (weatherMoreCl != null) {
                        val weatherRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.weather_recyclerview)
                        if (weatherRecyclerView != null) {
                            val weatherTempTv = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.weather_temp_tv)
                            if (weatherTempTv != null) {
                                // The layout's root must be a ConstraintLayout, or this cast
                                // throws.
                                return BindingViewHolder(WeatherBinding(view as ConstraintLayout, weatherIv, weatherRecyclerView, weatherTempTv))
                            } else {
                                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.weather_temp_tv)}")
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.weather_recyclerview)}")
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.weather_more_cl)}")
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.weather_iv)}")
                }
            } else {
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.weather_current)}")
            }
        } else {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.discover_media_more_iv)}")
        }
    }
}
