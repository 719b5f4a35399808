/*
 * Builds a title bar from R.layout.view_search_title with a city label, a search entry, a location
 * entry and either a weather block or a download entry. RemoteConfig.disableDiscoverWeather picks
 * between the last two once, during construction. The constructor inflates the layout, checks each
 * child view, wraps the views in a ViewSearchTitleBinding and attaches the click handlers. Each
 * setter afterwards stores its value and pushes it into the matching view. The getters return the
 * stored value and never read the views back.
 */
package com.quadevik.livenews.base.ui.title

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.callbacks.DiscoverActionHandler
import app.ui.callbacks.CancelClickListener
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.EventDispatchLambda
import com.quadevik.livenews.discover.weather.DiscoverAction
import databinding.ViewSearchTitleBinding
import app.remoteconfig.RemoteConfig

/**
 * Only the (Context, AttributeSet?) constructor exists, which is the form the layout inflater
 * calls for views declared in XML.
 */
class SearchTitleView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private val binding: ViewSearchTitleBinding
    /**
     * These hold the last values given to the setters, so the getters report what was set, not
     * what the views currently show.
     */
    private var temp: String
    private var weatherIconUrl: String
    private var cityName: String

    /**
     * Both are null until set; they are stored by the setters and handed back by the getters, and
     * nothing else in this class reads them.
     */
    private var localClick: (() -> Unit)? = null
    private var downloadClick: (() -> Unit)? = null

    init {
        // Inflating with this view as the root attaches the layout's children directly to this
        // ConstraintLayout, so the lookups below search inside it.
        val view = LayoutInflater.from(context).inflate(R.layout.view_search_title, this)
        // Every view of the layout must be present, otherwise the layout is broken
        val cityTv = view.findViewById<AppCompatTextView>(R.id.city_tv)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.city_tv))
        val localCl = view.findViewById<ConstraintLayout>(R.id.cl_local)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.cl_local))
        val downloadCl = view.findViewById<ConstraintLayout>(R.id.download_iv)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.download_iv))
        val localIv = view.findViewById<AppCompatImageView>(R.id.local_iv)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.local_iv))
        val rightRl = view.findViewById<ConstraintLayout>(R.id.right_rl)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.right_rl))
        val searchCl = view.findViewById<ConstraintLayout>(R.id.search_cl)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.search_cl))
        val searchIv = view.findViewById<AppCompatImageView>(R.id.search_iv)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.search_iv))
        val weatherCl = view.findViewById<ConstraintLayout>(R.id.weather_cl)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.weather_cl))
        val weatherIv = view.findViewById<AppCompatImageView>(R.id.weather_iv)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.weather_iv))
        val weatherTv = view.findViewById<AppCompatTextView>(R.id.weather_tv)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.weather_tv))
        // The arguments are positional, so their order must follow the binding's constructor,
        // which differs from the lookup order above (localIv comes before downloadCl).
        binding = ViewSearchTitleBinding(
            this,
            cityTv,
            localCl,
            localIv,
            downloadCl,
            searchCl,
            searchIv,
            rightRl,
            weatherCl,
            weatherIv,
            weatherTv
        )

        ViewUtils.setOnClick(searchCl, EventDispatchLambda(9))
        ViewUtils.setOnClick(localCl, DiscoverActionHandler(this, 15))

        ViewUtils.setOnClick(downloadCl, CancelClickListener(this, 11))
        ViewUtils.setOnClick(weatherCl, DiscoverAction(4))
        // Both visibilities come from the same flag with opposite results, so exactly one of the
        // weather block and the download entry is shown.
        weatherCl.visibility = if (RemoteConfig.disableDiscoverWeather) View.GONE else View.VISIBLE
        downloadCl.visibility = if (RemoteConfig.disableDiscoverWeather) View.VISIBLE else View.GONE

        // All three start empty, so the getters return "" until the matching setter is called.
        temp = ""
        weatherIconUrl = ""
        cityName = ""
    }

    fun setLocalClick(click: (() -> Unit)?) {
        this.localClick = click
    }

    /**
     * An empty value shows the location_set_city prompt but leaves cityName empty; for example,
     * setCityName("") followed by getCityName() gives "", not the prompt text.
     */
    fun setCityName(value: String) {
        this.cityName = value
        if (value.isNotEmpty()) {
            binding.cityTv.text = value
        } else {
            binding.cityTv.text = AppUtils.getString(R.string.location_set_city)
        }
    }

    fun getCityName() = cityName

    fun setDownloadClick(click: (() -> Unit)?) {
        this.downloadClick = click
    }

    fun getDownloadClick() = downloadClick

    fun getLocalClick() = localClick

    /**
     * An empty URL is stored but skips ImageLoader, so weatherIv keeps whatever image it showed
     * before.
     */
    fun setWeatherIconUrl(value: String) {
        this@SearchTitleView.weatherIconUrl = value
        if (value.isNotEmpty()) {
            ImageLoader.loadImage(value, binding.weatherIv)
        }
    }

    fun getWeatherIconUrl(): String {
        return this@SearchTitleView.weatherIconUrl
    }

    fun getTemp(): String = temp

    /**
     * Unlike the other setters, this one writes an empty value straight through, which clears
     * weatherTv.
     */
    fun setTemp(value: String) {
        temp = value
        binding.weatherTv.text = value
    }

    companion object {
        const val ZERO_VALUE =0
    }
}
