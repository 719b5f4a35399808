package com.quadevik.livenews.main.city

import android.app.Activity
import com.quadevik.livenews.discover.export.data.DiscoverCity

/** What the city picker asks of its view model. */
sealed class CityEvent {
    /** Loads the cities of [country]; [showProgress] shows the loading view meanwhile. */
    data class CityChangeEvent(val country: String, val showProgress: Boolean) : CityEvent()

    /** Shows the city chosen before. */
    data class LoadCityData(val activity: Activity) : CityEvent()

    /** Cities whose name contains [keyword]; an empty keyword ends the search. */
    data class SearchCity(val keyword: String) : CityEvent()

    /** Makes [city] the chosen city. */
    data class ChooseCity(val city: DiscoverCity) : CityEvent()
}
