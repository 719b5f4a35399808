/*
 * Compares WeatherDetailItem rows for DiffUtil. The icon resource alone identifies a row, so two
 * cards with the same icon count as the same item. Contents are compared on the icon, title and
 * subtitle.
 */
package app.weather.ui

import androidx.recyclerview.widget.DiffUtil

class WeatherDetailItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as WeatherDetailItem).icon == (newItem as WeatherDetailItem).icon
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as WeatherDetailItem).icon == (newItem as WeatherDetailItem).icon
                && oldItem.title == newItem.title
                && oldItem.subTitle == newItem.subTitle
    }
}
