package com.quadevik.livenews.feed.category

import com.quadevik.livenews.discover.export.data.WeatherResult

/** The weather block's answer (v1/discover/weather) into the home state. */
object HomeFeedViewModelGetWeatherData1 {
    fun applyWeatherResult(weather: WeatherResult, state: HomeFeedState) = state.copy(weatherResult = weather)
}
