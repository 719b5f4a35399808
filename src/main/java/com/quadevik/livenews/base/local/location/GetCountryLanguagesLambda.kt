/*
 * Loads every stored country-language entry from the database and passes it with skipGlobal to
 * arrangeLanguages.
 */
package com.quadevik.livenews.base.local.location

import app.db.LanguageDatabase

suspend fun CountryLanguagesViewModel.getCountryLanguagesBody(skipGlobal: Boolean) {
    val cached = LanguageDatabase.countryLangDao()
        .getAll()
    arrangeLanguages(cached, skipGlobal)
}
