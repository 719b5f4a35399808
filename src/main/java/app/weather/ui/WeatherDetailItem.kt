/*
 * Holds the drawable id and the two texts shown in one weather detail card.
 */
package app.weather.ui

import androidx.annotation.DrawableRes

data class WeatherDetailItem(
    @DrawableRes
    val icon: Int,
    val title: String,
    val subTitle: String
)
