package com.quadevik.livenews.base.local.location

import app.db.LanguageDatabase
import com.airbnb.mvrx.MavericksState
import com.quadevik.livenews.base.local.data.CountryLangEntity

/**
 * page starts at 1 and hasMore at true, so the first load assumes more pages follow.
 */
data class CountryLanguagesState(
    val result: Boolean = false,
    val currentCountryLangChanged: Boolean = false,
    val currentCountryLangConfig: CountryLangEntity? = null,
    val countryCountryLangConfigs: List<CountryLangEntity> = emptyList(),
    val changeCurrentRegion: CountryLangEntity? = null,
    val currentRefresh: Int = 0,
    val myCountryLangEntity: CountryLangEntity? = null,
    val page: Int = 1,
    val hasMore: Boolean = true,
    val isLoadMore: Boolean = false
) : MavericksState {
    companion object {
        /** The region used where the device's region has no languages. */
        const val defaultCountry = "US"

        /** Each supported country (as cached from v1/app/localconfig) with its languages. */
        fun languageMap(): Map<String, List<String>> =
            LanguageDatabase.countryLangDao().getAll().groupBy({ it.country.uppercase() }, { it.lang })
    }
}
