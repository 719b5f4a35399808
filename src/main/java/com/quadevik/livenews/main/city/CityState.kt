package com.quadevik.livenews.main.city

import com.airbnb.mvrx.MavericksState
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.discover.export.data.DiscoverCity

/**
 * The city picker: the cities of the country (loaded once, then kept), the ones whose name matches
 * [keyword] while searching, and the chosen city.
 */
data class CityState(
    val cities: List<DiscoverCity> = emptyList(),
    val searchResult: List<DiscoverCity> = emptyList(),
    val keyword: String = "",
    val currentCity: DiscoverCity? = null,
    /** The region and language the cities are of (the picker's region row). */
    val currentCountry: CountryLangEntity? = null,
    val isRequesting: Boolean = false,
    val isLoading: Boolean = false,
    val isSearching: Boolean = false,
    val isError: Boolean = false,
    /** The list index picked; base/IndexedQueryLambda kind 5 puts it back to 0, a refresh (feed/category/CategoryAction kind 1) to -1. */
    val index: Int = 0,
) : MavericksState {
    /** A search shows its empty view only once no request for the cities runs (DispatchLambda kind 9). */
    val emptyStateEnabled: Boolean get() = !isRequesting

    /** 1 once the app has a city, else 0: the current city's row shows only then (DispatchLambda kind 9). */
    val locateState: Int get() = if (currentCity == null) 0 else 1
}
