/*
 * Tells DiffUtil how to compare WeatherDetail rows. Rows match when their timestamps are equal,
 * and a matched row counts as unchanged when its temperature is equal, whatever else differs.
 */
package app.weather.ui

import androidx.recyclerview.widget.DiffUtil
import com.quadevik.livenews.discover.export.data.WeatherDetail

class WeatherDetailDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as WeatherDetail).timestamp == (newItem as WeatherDetail).timestamp
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as WeatherDetail).temp == (newItem as WeatherDetail).temp
    }
}
