package cache

import app.db.LanguageDatabase
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.local.data.CountryLangEntity
import java.util.Locale

/** The current country's entries and locale, reloaded after each change of country or language. */
object CountryCache {

    @Volatile
    var countryData: List<CountryLangEntity> = emptyList()

    @Volatile
    var localeData: Locale = Locale.getDefault()

    /** The cached configs of the current country (all its languages). */
    fun loadCountryData(): List<CountryLangEntity> {
        val country = AppLocalConfigManager.currentCountryLang.country
        return LanguageDatabase.countryLangDao().getAll().filter { it.country.equals(country, ignoreCase = true) }
    }

    fun loadLocaleData(): Locale {
        val current = AppLocalConfigManager.currentCountryLang
        return Locale(current.lang, current.country)
    }
}
