/*
 * Reads countryCountryLangConfigs and, only when it is non-empty, passes it with [refresh] to
 * owner.arrangeLanguages; an empty list does nothing.
 */
package com.quadevik.livenews.base.local.location

class NonEmptyListConsumer(
    @JvmField val owner: CountryLanguagesViewModel,
    @JvmField val refresh: Boolean
) : Function1<CountryLanguagesState, Unit> {

    override fun invoke(state: CountryLanguagesState) {
        val configs = state.countryCountryLangConfigs
        if (!configs.isEmpty()) {
            owner.arrangeLanguages(configs, refresh)
        }
    }
}
