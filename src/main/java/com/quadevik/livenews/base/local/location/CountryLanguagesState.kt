package com.quadevik.livenews.base.local.location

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
) : MavericksState
