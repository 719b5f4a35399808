package com.quadevik.livenews.discover.weather

import api.DiscoverHttpService
import app.network.Result2
import com.fenmero.framework.frame.mvi.MviViewModel
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.base.launchInViewModel
import com.quadevik.livenews.base.local.LocationStorage
import http.HttpServiceDelegate

/** The weather page's view model: the forecast of the chosen city ([LocationStorage.currentCity]). */
class WeatherViewModel(initialState: WeatherState) : MviViewModel<WeatherState, WeatherAction, BaseEffect>(initialState) {

    private val discoverHttpService by HttpServiceDelegate(DiscoverHttpService::class.java)

    fun dispatch(action: WeatherAction) {
        when (action) {
            // Without a chosen city there is nothing to load; the page closes itself then.
            WeatherAction.LoadWeather -> {
                val city = LocationStorage.currentCity ?: return
                launchInViewModel {
                    val result = discoverHttpService().getWeather(city)
                    if (result is Result2.Success) result.value.data?.let { setState { copy(result = it) } }
                }
            }
        }
    }
}
