package com.quadevik.livenews.main.city

import com.quadevik.livenews.base.local.LocationStorage

/** Keeps the city chosen on [fragment]'s picker as the app's city; nothing when none was chosen. */
class ChosenCityHandler(private val fragment: ChooseCityFragment) : (CityState) -> Unit {
    override fun invoke(state: CityState) {
        state.currentCity?.let { LocationStorage.saveCity(it) }
    }
}
