package com.quadevik.livenews.main.city

import com.airbnb.mvrx.MavericksState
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
    val isRequesting: Boolean = false,
    val isLoading: Boolean = false,
    val isSearching: Boolean = false,
    val isError: Boolean = false,
    /** The index the list shows from; base/IndexedQueryLambda kind 5 puts it back to 0. */
    val index: Int = 0,
) : MavericksState
