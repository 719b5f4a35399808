/*
 * Fetches the remote local config and, on success, saves the current country-language once. It
 * rebuilds the database table when needed, then publishes the configs to state and to the
 * in-memory cache. Any failure resets loading and marks the result false.
 */
package com.quadevik.livenews.base.local.location

import app.network.Result2
import app.prefs.AppPrefs as LocalSettings
import app.db.LanguageDatabase
import com.quadevik.livenews.base.local.AppLocalConfigManager
import java.util.Locale

suspend fun CountryLanguagesViewModel.getRemoteLocalConfigBody() {
        val localSettings = AppLocalConfigManager.localSettings
        val result = appHttpServiceV2().getLocalConfig()
        if (result is Result2.Success) {
            result.value.data?.let { config->
                // Save the current country-lang
                val countryLang = config.current().let { countryLang->
                    countryLang.copy(countryName = Locale(countryLang.lang, countryLang.country).displayCountry)
                }
                // The flag is set only after saving, so later successful calls skip this block.
                if (localSettings.initDefaultCountryLang.not()) {
                    AppLocalConfigManager.saveCurrentCountryLang(countryLang, false)
                    LocalSettings.migrated = true
                    localSettings.initDefaultCountryLang = true
                }
                // Update all country-lang
                if (config.configs().isNotEmpty()) {
                    // The table is rebuilt only when the row count differs from the config count,
                    // e.g. 12 stored rows versus 14 configs. Same-sized lists are left as stored.
                    if (LanguageDatabase.countryLangDao().countCountryLang() != config.configs().size) {
                        LanguageDatabase.countryLangDao().deleteAll()
                        config.configs().forEach { entity ->
                            runCatching {
                                LanguageDatabase.countryLangDao().insertCountryLang(entity)
                            }
                        }
                    }
                    reduce { copy(isLoading = true, countryCountryLangConfigs = config.configs())}
                    // Update to memory
                    AppLocalConfigManager.cacheConfigs(config.timestamp(), config.configs())
                }
                // Returns on any non-null data, even with empty configs, so the failure reduce
                // below is skipped.
                return
            }
        }
        reduce { copy(isLoading = false, result = false) }
}
