package com.quadevik.livenews.discover.weather

import com.airbnb.mvrx.MavericksState
import com.quadevik.livenews.discover.export.data.WeatherResult

/** The weather page: the loaded weather of the current city, null until it came. */
data class WeatherState(
    val result: WeatherResult? = null,
) : MavericksState
