/*
 * Builds the ordered country-language list for a country and publishes it to state. Any list still
 * held in the weak cache is shown first. All entries are then reloaded from the database and
 * reordered. The result is published and cached weakly again.
 */
package com.quadevik.livenews.base.local.location

import app.db.LanguageDatabase
import com.quadevik.livenews.base.local.data.CountryLangEntity
import java.lang.ref.WeakReference
import preference.LanguagePreferenceHolder

suspend fun CountryLanguagesViewModel.getCountryLanguagesByLocationBody(country: String) {
    val result = mutableListOf<CountryLangEntity>()
    // Show cached data first
    val cached = cachedCountryLangs?.get()
    if (cached != null && cached.isNotEmpty()) {
        reduce { copy(loading = true, data = cached, step = 1, showList = true, migration = false)}
    }
    val all = LanguageDatabase.countryLangDao()
        .getAll()
        var selected: CountryLangEntity? = null
        val lang = LanguagePreferenceHolder.get().language()
        val others = mutableListOf<CountryLangEntity>()
        // The selected language of this country goes first, then its other languages, then the rest
        all.forEach {
            if (it.country == country) {
                if (it.lang == lang) {
                    // If several entries match both the country and the language, only the last
                    // one is kept as the selected entry.
                    selected = it.copy(isChoose = true)
                } else
                    others.add(it)
            } else
                result.add(it)
        }
        var index = 0
        selected?.let {
            result.add(index, it)
            index++
        }
        // Inserting at index + i keeps the database order among this country's other languages.
        // For example, with country DE, language en and rows [A(FR,fr), B(DE,de), C(DE,en)], the
        // result is [C chosen, B, A].
        others.forEachIndexed { i: Int, countryLangEntity: CountryLangEntity ->
            result.add(index + i, countryLangEntity)
        }
        reduce { copy(loading = true, data = result, step = 1, showList = true, migration = false)}
    // The weak reference can be cleared by garbage collection, which is why the cached read above
    // may find null.
    cachedCountryLangs = WeakReference(result)
}
