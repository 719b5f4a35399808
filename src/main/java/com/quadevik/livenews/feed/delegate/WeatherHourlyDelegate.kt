/*
 * Binds one hourly forecast in the weather card's strip: the hour, the temperature with the unit
 * symbol passed in by WeatherDelegate, and the first weather icon if there is one. The row's start
 * margin is set on each bind, so the first row sits further from the edge than the rest.
 */
package com.quadevik.livenews.feed.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.WeatherHourlyBinding
import androidx.viewbinding.ViewBindings
import com.fenmero.framework.frame.utils.DisplayUtils
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.discover.export.data.WeatherDetail
import com.quadevik.livenews.feed.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import util.ArrayIterators
import viewholder.BindingViewHolder

class WeatherHourlyDelegate(val unit: String) : ItemDelegate<WeatherDetail, BindingViewHolder<*>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<*>, item: WeatherDetail) {
        with(holder.binding as WeatherHourlyBinding) {
            // timestamp is multiplied by 1000 for Date and formatted as the hour in the default
            // locale and time zone. ":00" is then appended twice, so hour 14 reads 14:00:00.
            hourTv.text = SimpleDateFormat("HH", Locale.getDefault()).format(Date(item.timestamp * 1000)) + ":00" + ":00"
            weatherTempTv.text = "${ArrayIterators.temperature(item.temp)} $unit"
            if (item.weathers.isNotEmpty()) {
                ImageLoader.load(item.weathers.first().iconUrl, weatherIv)
            }
            // The start margin is 13dp for the row at adapter position 0 and 6dp for every other
            // position, including NO_POSITION.
            root.apply {
                (root.layoutParams as ViewGroup.MarginLayoutParams).marginStart = DisplayUtils.dp2px(if (holder.bindingAdapterPosition == 0) {
                    13f
                } else {
                    6f
                })
                // Assigning the same params back makes the view request a new layout, so the
                // changed margin takes effect.
                layoutParams = this.layoutParams
            }
        }

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<*> {
        // Looks up the three required children in order; the first missing one throws
        // NullPointerException naming its resource ID.
        val view = LayoutInflater.from(context).inflate(R.layout.item_weather_hourly, parent, false)
        val hourTv = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.hour_tv)
        if (hourTv != null) {
            val weatherIv = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.weather_iv)
            if (weatherIv != null) {
                val weatherTempTv = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.weather_temp_tv)
                if (weatherTempTv != null) {
                    return BindingViewHolder(
                            WeatherHourlyBinding(view as ConstraintLayout, hourTv, weatherIv, weatherTempTv)
                    )
                } else {
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.weather_temp_tv)}")
                }
            } else {
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.weather_iv)}")
            }
        } else {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.hour_tv)}")
        }
    }
}
