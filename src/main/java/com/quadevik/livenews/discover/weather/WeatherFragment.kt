/*
 * Renders weather data from a fragment-scoped Mavericks ViewModel into a screen with three lists,
 * a loading animation, a retry area and a warning banner. createViewBinding builds the binding by
 * looking up every required child view. initViews pairs each adapter with its delegate and
 * RecyclerView, and sets the click handlers. loadData shows the progress animation while the grid
 * is empty and dispatches LoadWeather. Each state change then reaches invalidate, which re-runs
 * observeState and passes the state to CancelClickListener.
 */
package com.quadevik.livenews.discover.weather
import adapter.register

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.CancelClickListener
import app.ui.callbacks.ViewClickHandler
import app.weather.ui.DailyForecastDelegate
import app.weather.ui.HourlyForecastDelegate
import app.weather.ui.WeatherDetailDelegate
import app.weather.ui.WeatherDetailDiffCallback
import app.weather.ui.WeatherDetailItem
import app.weather.ui.WeatherDetailItemDiffCallback
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.mvrx.fragmentViewModel
import androidx.viewbinding.ViewBindings
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.dialog.DialogActionHandler
import com.quadevik.livenews.discover.R
import com.quadevik.livenews.discover.export.data.WeatherDetail
import app.viewutils.hide
import app.viewutils.show
import com.airbnb.mvrx.withState
import re.FragmentWeatherBinding
import adapter.AdapterUpdater
import yc.ScreenTracker

class WeatherFragment : BaseFragment<androidx.viewbinding.ViewBinding>() {
    /**
     * The fragmentViewModel delegate scopes the ViewModel to this fragment, and its state updates
     * drive invalidate.
     */
    val viewModel: WeatherViewModel by fragmentViewModel()

    /**
     * Attached in initViews to detailsRecyclerView, a two-column grid of WeatherDetailItem rows.
     * loadData also checks its item count to decide whether to show the progress animation.
     */
    val dailyAdapter = AdapterUpdater<Any>(
        WeatherDetailItemDiffCallback()
    )

    /**
     * Attached to the horizontal hourlyRecyclerView, where WeatherDetail rows are drawn by
     * HourlyForecastDelegate.
     */
    val detailsAdapter = AdapterUpdater<Any>(
        WeatherDetailDiffCallback()
    )

    /**
     * Attached to the horizontal dailyRecyclerView, where WeatherDetail rows are drawn by
     * DailyForecastDelegate.
     */
    val hourlyAdapter = AdapterUpdater<Any>(
        WeatherDetailDiffCallback()
    )

    var temperatureUnit: String = "\u00baC"

    override fun observeState() {
        // Reads the current state once and hands it to a CancelClickListener built with this
        // fragment and 6. All rendering from state happens in that listener.
        withState(viewModel, CancelClickListener(this, 6))
    }

    /**
     * Mavericks calls invalidate on every state change, so each update re-renders through
     * observeState.
     */
    override fun invalidate() = observeState()

    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): androidx.viewbinding.ViewBinding {
        // The layout is inflated without attaching it to group, which leaves the attaching to the
        // caller.
        val view = inflater.inflate(R.layout.fragment_weather, group, false)
        // Views are looked up in layout order; the first missing one is reported below
        var missingId = R.id.back_iv
        // A null lookup leaves this block through return@run while missingId still holds the
        // failing ID. Only when every lookup succeeds does the block return the finished binding
        // from the whole method.
        run {
            val backIv = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView? ?: return@run
            missingId = R.id.current_temperature_tv
            val currentTemperatureTv = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.current_weather_iv
            val currentWeatherIv = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView? ?: return@run
            missingId = R.id.current_weather_tv
            val currentWeatherTv = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.daily_forecast_tv
            val dailyForecastTv = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.daily_recycler_view
            val dailyRecyclerView = ViewBindings.findChildViewById(view, missingId) as RecyclerView? ?: return@run
            missingId = R.id.details_recycler_view
            val detailsRecyclerView = ViewBindings.findChildViewById(view, missingId) as RecyclerView? ?: return@run
            missingId = R.id.error_icon
            // This view and the other unassigned lookups below are only checked for presence; they
            // are not passed into the binding.
            ViewBindings.findChildViewById(view, missingId) as AppCompatImageView? ?: return@run
            missingId = R.id.error_retry
            ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.error_text
            ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.hourly_forecast_tv
            val hourlyForecastTv = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.hourly_recycler_view
            val hourlyRecyclerView = ViewBindings.findChildViewById(view, missingId) as RecyclerView? ?: return@run
            missingId = R.id.location_tv
            val locationTv = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.progress
            val progress = ViewBindings.findChildViewById(view, missingId) as LottieAnimationView? ?: return@run
            missingId = R.id.retry
            val retry = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.somatosensory_tv
            val somatosensoryTv = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.time_tv
            val timeTv = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.title_cl
            ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.title_tv
            ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.top_cl
            ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.top_view
            val topView = ViewBindings.findChildViewById<android.view.View>(view, missingId) ?: return@run
            missingId = R.id.warn_banner_cl
            val warnBannerCl = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.warn_banner_iv
            ViewBindings.findChildViewById(view, missingId) as AppCompatImageView? ?: return@run
            missingId = R.id.warn_iv
            ViewBindings.findChildViewById(view, missingId) as AppCompatImageView? ?: return@run
            missingId = R.id.warn_text_tv
            val warnTextTv = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.weather_details_tv
            val weatherDetailsTv = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.weather_view
            val weatherView = ViewBindings.findChildViewById(view, missingId) as NestedScrollView? ?: return@run
            // The root is cast to ConstraintLayout, and 19 child views follow in the order the
            // binding constructor takes them.
            return FragmentWeatherBinding(
                view as ConstraintLayout,
                backIv, currentTemperatureTv, currentWeatherIv, currentWeatherTv, dailyForecastTv,
                dailyRecyclerView, detailsRecyclerView, hourlyForecastTv, hourlyRecyclerView, locationTv,
                progress, retry, somatosensoryTv, timeTv, topView,
                warnBannerCl, warnTextTv, weatherDetailsTv, weatherView
            )
        }
        // This point is reached only after a failed lookup. For example, if back_iv and
        // current_temperature_tv are found but current_weather_iv is not, missingId is still
        // R.id.current_weather_iv, and the exception names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        val window: Window = requireActivity().window
        val binding = this.binding as FragmentWeatherBinding
        // The activity window and topView go to fitStatusBar before any other view setup.
        fitStatusBar(window, binding.topView)

        ViewUtils.setOnClick(binding.backIv, DialogActionHandler(this, 5))
        // Each adapter gets its class-to-delegate registration just before it is attached to a
        // RecyclerView.
        dailyAdapter.register(WeatherDetailItem::class.java, WeatherDetailDelegate())
        binding.detailsRecyclerView.run {
            // With nested scrolling off, this grid scrolls as part of the enclosing
            // NestedScrollView rather than on its own.
            isNestedScrollingEnabled = false
            adapter = dailyAdapter
            layoutManager = GridLayoutManager(context, 2)
        }
        detailsAdapter.register(
            WeatherDetail::class.java, HourlyForecastDelegate(this)
        )
        binding.hourlyRecyclerView.run {
            adapter = detailsAdapter
            // Horizontal and not reversed, so items run from start to end.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        hourlyAdapter.register(WeatherDetail::class.java, DailyForecastDelegate(this))
        binding.dailyRecyclerView.run {
            adapter = hourlyAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        // A click on the warning banner goes to a ViewClickHandler built with this fragment and 4.
        ViewUtils.setOnClick(binding.warnBannerCl, ViewClickHandler(this, 4))
        // The simple class name is passed as both tracking arguments.
        ScreenTracker.trackScreen(
            WeatherFragment::class.java.simpleName,
            WeatherFragment::class.java.simpleName,
        )
    }

    override fun loadData(showProgress: Boolean) {
        // The progress animation is shown and the retry area hidden only while the grid adapter
        // has no items. A reload with data already on screen keeps the current content in place.
        if (dailyAdapter.items.size == 0) {
            val binding = this.binding as FragmentWeatherBinding
            binding.progress.show()
            binding.retry.hide()
        }
        // The load action is dispatched on every call, whether or not the progress animation was
        // shown.
        viewModel.dispatch(WeatherAction.LoadWeather)
    }
}
