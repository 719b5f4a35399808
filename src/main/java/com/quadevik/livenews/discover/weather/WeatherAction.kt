package com.quadevik.livenews.discover.weather

/** What the weather page asks of its view model. */
sealed class WeatherAction {
    /** Loads the weather of the current city. */
    data object LoadWeather : WeatherAction()
}
