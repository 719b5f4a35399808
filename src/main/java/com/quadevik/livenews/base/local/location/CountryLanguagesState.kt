package com.quadevik.livenews.base.local.location

import app.db.LanguageDatabase
import com.airbnb.mvrx.MavericksState
import com.quadevik.livenews.base.local.data.CountryLangEntity

/**
 * page starts at 1 and hasMore at true, so the first load assumes more pages follow.
 */
data class CountryLanguagesState(
    /** False once the list could not be loaded: the dialog then shows its empty view. */
    val result: Boolean = true,
    val currentCountryLangChanged: Boolean = false,
    val currentCountryLangConfig: CountryLangEntity? = null,
    val countryCountryLangConfigs: List<CountryLangEntity> = emptyList(),
    val changeCurrentRegion: CountryLangEntity? = null,
    val currentRefresh: Int = 0,
    val myCountryLangEntity: CountryLangEntity? = null,
    val page: Int = 1,
    val hasMore: Boolean = true,
    val isLoadMore: Boolean = false,
    val isLoading: Boolean = false,
    val requestError: Boolean = false,
    /** The list as shown: the current choice first, then its country's other languages, then the rest. */
    val countryLanguages: List<CountryLangEntity>? = null,
    val choosedCountry: Int = 0,
    /** Where the server (v1/app/ipinfo) or the device places the user. */
    val location: CountryLangEntity? = null,
    /** The list by the user's location (getCountryLanguagesByLocationBody): loading, the rows, the step shown. */
    val loading: Boolean = false,
    val data: List<CountryLangEntity> = emptyList(),
    val step: Int = 0,
    val showList: Boolean = false,
    val migration: Boolean = false
) : MavericksState {
    /** The list as shown, under the name the dialog's render (DispatchLambda kind 1) and its pages read. */
    val countryLangConfigs get() = countryLanguages.orEmpty()

    /** Loading while the list loads, an error when it failed, success once the region was changed. */
    fun loadSelectStatus(): Load = when {
        isLoading -> Loading
        requestError -> Error(null)
        currentCountryLangChanged -> Load.Success
        else -> Load.Idle
    }

    companion object {
        /** The region used where the device's region has no languages. */
        const val defaultCountry = "US"

        /** Each supported country (as cached from v1/app/localconfig) with its languages. */
        fun languageMap(): Map<String, List<String>> =
            LanguageDatabase.countryLangDao().getAll().groupBy({ it.country.uppercase() }, { it.lang })
    }
}
