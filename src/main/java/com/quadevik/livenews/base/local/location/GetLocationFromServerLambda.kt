/*
 * Asks the server for IP-based info and turns its codes into a CountryLangEntity stored as the
 * state's location. When both the language and country codes are present, the label is taken from
 * a matching device locale where one exists. A missing code yields a retry entry instead. A failed
 * request or null data leaves state unchanged.
 */
package com.quadevik.livenews.base.local.location

import app.network.Result2
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.local.data.CountryLangEntity
import java.util.Locale

suspend fun CountryLanguagesViewModel.getLocationFromServerBody() {
        val result = appHttpService()
            .getIpInfo()
        if (result is Result2.Success) {
            result.value.data?.let {
                if (it.language.isNotEmpty() && it.country.isNotEmpty()) {
                    val locale = Locale(it.language, it.country)
                    // Matches both codes ignoring case. The result is null when the device offers
                    // no such locale.
                    val country = Locale.getAvailableLocales().firstOrNull {l: Locale ->
                        l.country.lowercase() == locale.country.lowercase()
                                && l.language.lowercase() == locale.language.lowercase()
                    }
                    // The country field holds the display name and countryName holds the
                    // lowercased code. Without a device match, the label falls back to the raw
                    // codes, e.g. "US - en".
                    val countryLang = CountryLangEntity(
                        lang = locale.language,
                        country = locale.displayCountry,
                        countryName = locale.country.lowercase(),
                        isChoose = false,
                        show = if (country != null) country.displayCountry + " - " +
                                country.displayLanguage
                        else locale.country + " - " + locale.language
                    )
                    reduce { copy(location = countryLang)}
                } else {
                    // The lang field is set to "retry" with blank country fields, and the label
                    // comes from the retry string resource.
                    val countryLang = CountryLangEntity(
                        lang = "retry",
                        country = "",
                        countryName = "",
                        show = AppUtils.getString(R.string.common_retry),
                        isChoose = false,
                    )
                    reduce { copy(location = countryLang)}
                }
            }

        }
}
