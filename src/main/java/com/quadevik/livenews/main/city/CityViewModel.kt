package com.quadevik.livenews.main.city

import api.DiscoverHttpService
import app.network.Result2
import com.fenmero.framework.frame.mvi.MviViewModel
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.base.launchInViewModel
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.local.LocationStorage
import com.quadevik.livenews.feed.category.CategoryAction
import discover.DiscoverCityRequest
import http.HttpServiceDelegate
import java.util.Locale

/** The city picker's view model: the country's cities from the server, search by name, the chosen city. */
class CityViewModel(initialState: CityState) : MviViewModel<CityState, CityEvent, BaseEffect>(initialState) {

    private val discoverHttpService by HttpServiceDelegate(DiscoverHttpService::class.java)

    fun dispatch(event: CityEvent) {
        when (event) {
            is CityEvent.CityChangeEvent -> {
                setState { copy(isRequesting = true, isLoading = event.showProgress, isError = false) }
                launchInViewModel({ setState { copy(isRequesting = false, isLoading = false, isError = true) } }) {
                    val result = discoverHttpService().getCities(DiscoverCityRequest(event.country))
                    val cities = (result as? Result2.Success)?.value?.data?.cityList
                    setState {
                        if (cities == null) copy(isRequesting = false, isLoading = false, isError = true)
                        else copy(cities = cities, isRequesting = false, isLoading = false).searched(keyword)
                    }
                }
            }
            is CityEvent.LoadCityData -> setState { placed() }
            is CityEvent.SearchCity -> setState { searched(event.keyword) }
            is CityEvent.ChooseCity -> {
                LocationStorage.saveCity(event.city)
                setState { copy(currentCity = event.city) }
            }
        }
    }

    /** Reducers of the city state written as classes (CategoryAction kind 1: a refresh's). */
    fun dispatch(reducer: CategoryAction) = setState(reducer)

    /** The pull-to-refresh (DispatchLambda kind 10): the chosen city and the region's cities again. */
    fun refresh() {
        setState { placed() }
        val country = AppLocalConfigManager.currentCountryLang.country
        if (country.isNotEmpty()) dispatch(CityEvent.CityChangeEvent(country, showProgress = false))
    }

    /** The chosen city and the region the cities are of, as they are now. */
    private fun CityState.placed() = copy(currentCity = LocationStorage.currentCity, currentCountry = AppLocalConfigManager.currentCountryLang)

    private fun CityState.searched(keyword: String): CityState {
        val key = keyword.trim().lowercase(Locale.ROOT)
        return copy(
            keyword = keyword, isSearching = key.isNotEmpty(),
            searchResult = if (key.isEmpty()) emptyList() else cities.filter { key in it.cityName.lowercase(Locale.ROOT) }
        )
    }
}
