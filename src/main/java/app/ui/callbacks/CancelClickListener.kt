/*
 * Runs one of several callbacks chosen by kind: 6 draws a weather state into a WeatherFragment, 11
 * calls the search title's download action when one is set, and every other kind, the block
 * constructor's -1 included, stores its argument and hands this object to the block. Inside the
 * block, onClick applies an action to that stored argument. invoke returns Unit in every branch,
 * and for kinds 6 and 11 an owner or argument of another type fails the cast.
 */
package app.ui.callbacks

import android.view.View
import app.format.formatTemp
import app.viewutils.hide
import app.weather.ui.WeatherDetailItem
import com.quadevik.livenews.base.local.LocationStorage
import com.quadevik.livenews.base.ui.title.SearchTitleView
import com.quadevik.livenews.discover.R
import com.quadevik.livenews.discover.weather.WeatherFragment
import com.quadevik.livenews.discover.weather.WeatherState
import re.FragmentWeatherBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Callbacks by [kind] on [owner]: 11 is the search title's download button, 6 shows the weather state on the weather page (the back button's
 * kind 5 is base.dialog.DialogActionHandler's). Made with a block instead, a click hands itself to the block, and
 * [onClick] runs an action on the clicked view.
 */
class CancelClickListener private constructor(
    private val owner: Any?,
    private val kind: Int,
    private val block: ((CancelClickListener) -> Unit)?,
) : (Any?) -> Any? {

    constructor(block: (CancelClickListener) -> Unit) : this(null, -1, block)

    constructor(owner: Any, kind: Int) : this(owner, kind, null)

    /**
     * Null until an invoke of another kind than 6 or 11; each such invoke replaces it.
     */
    private var view: Any? = null

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            6 -> showWeather(owner as WeatherFragment, p1 as WeatherState)
            11 -> (owner as SearchTitleView).getDownloadClick()?.invoke()
            else -> {
                // Stored before the block runs, so an onClick inside the block sees this argument.
                view = p1
                block?.invoke(this)
            }
        }
        return Unit
    }

    fun onClick(action: (Any?) -> Any?) = action(view)

    /** Nothing shows until the weather came; then the current weather, the hours, days and details. */
    private fun showWeather(fragment: WeatherFragment, state: WeatherState) {
        val result = state.result ?: return
        // Returns when the fragment has no view, so the binding is not touched.
        if (fragment.view == null) return
        val binding = fragment.binding as FragmentWeatherBinding
        val res = fragment.resources
        // Units "imperial" give the F unit; any other value, null included, gives the C unit, kept
        // on the fragment too.
        fragment.temperatureUnit = if (result.units == "imperial") "\u00baF" else "\u00baC"
        val unit = fragment.temperatureUnit
        val current = result.current
        binding.progress.hide()
        binding.retry.hide()
        binding.locationTv.text = LocationStorage.currentCity?.cityName ?: ""
        binding.currentTemperatureTv.text = current.temp.formatTemp() + unit
        // Only the first weather entry's main text shows; empty when the list is empty.
        binding.currentWeatherTv.text = current.weathers.firstOrNull()?.main ?: ""
        binding.somatosensoryTv.text = res.getString(R.string.weather_feels_like, current.feelsLike.formatTemp() + unit)
        // dt is scaled by 1000 into the milliseconds Date takes.
        binding.timeTv.text = SimpleDateFormat("EEE, d MMM HH:mm", Locale.getDefault()).format(Date(current.dt * 1000))
        // detailsAdapter takes the hourly list and hourlyAdapter the daily list.
        fragment.detailsAdapter.submitItems(result.hourly)
        fragment.hourlyAdapter.submitItems(result.daily)
        val icon = R.drawable.weather_ic_detail
        fragment.dailyAdapter.submitItems(
            listOf(
                WeatherDetailItem(icon, res.getString(R.string.weather_humidity), "${current.humidity}%"),
                WeatherDetailItem(icon, res.getString(R.string.weather_pressure), "${current.pressure} hPa"),
                WeatherDetailItem(icon, res.getString(R.string.weather_wind), "${current.windSpeed} m/s"),
                WeatherDetailItem(icon, res.getString(R.string.weather_uv), current.uvi.toString()),
                WeatherDetailItem(icon, res.getString(R.string.weather_visibility), "${current.visibility / 1000} km"),
                WeatherDetailItem(icon, res.getString(R.string.weather_dew_point), current.dewPoint.formatTemp() + unit),
            )
        )
        // Null alerts count as none: the banner hides and its text becomes empty.
        val alerts = result.alerts.orEmpty()
        binding.warnBannerCl.visibility = if (alerts.isEmpty()) View.GONE else View.VISIBLE
        // Several alerts show one description per line.
        binding.warnTextTv.text = alerts.joinToString("\n") { it.description }
    }
}
