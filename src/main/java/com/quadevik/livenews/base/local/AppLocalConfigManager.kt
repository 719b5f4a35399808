/*
 * Keeps the app's chosen country and language in memory and in AppPrefs, and reacts when that
 * choice changes. saveCurrentCountryLang stores a changed pair, reloads the country and locale
 * caches on the IO dispatcher, rebuilds the share tabs and, unless silent, updates the push
 * "location" topic and starts the push service on the main thread. initDefaultCountryLang runs on
 * a fresh install before migration: it detects region and language in parallel, blocks until both
 * arrive and saves the derived entity silently. cacheConfigs rewrites the stored country-language
 * table when it is empty or a newer version arrives.
 */
package com.quadevik.livenews.base.local

import android.util.Log
import cache.CountryCache
import com.fenmero.framework.frame.coroutine.ThreadUtil
import com.quadevik.livenews.base.launchCatchInScope
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.base.push.manager.PushTokenRegistry
import com.quadevik.livenews.base.push.manager.PushTokenRegistryHolder
import com.quadevik.livenews.discover.export.data.DiscoverCity
import com.quadevik.livenews.push.export.IMPushService
import com.quadevik.livenews.base.local.location.CountryLanguagesState
import app.db.LanguageDatabase
import holder.ValueHolder
import java.util.Locale
import java.util.ServiceLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import language.languagePreference
import app.network3.NetworkManager
import app.prefs.AppPrefs
import region.ArrayIterators
import share.ShareChannelDelegate
import app.image.transcode.MainTabsHolder

object AppLocalConfigManager {

    /**
     * Resolved on first use; the first IMPushService the ServiceLoader finds is used, and next()
     * throws if none is registered.
     */
    private val pushService by lazy {
        ServiceLoader.load(IMPushService::class.java).iterator().next()
    }

    val cityCache = ValueHolder<DiscoverCity>()
    val updateTimeCache = ValueHolder<Int>()

    val countryLangCache = ValueHolder<CountryLangEntity>()
    val countryLangBackup = ValueHolder<CountryLangEntity>()
    val localSettings: AppPrefs = AppPrefs()

    var currentCountryLang: CountryLangEntity = localSettings.countryLangConfig
    // Both start from the same stored locale preference
    var savedCountry: String = localSettings.localeTag
    var savedLang: String = localSettings.localeTag

    /**
     * The country code is handed to ArrayIterators on every call, but everything after that runs
     * only when the language or country differs from the stored config.
     */
    fun saveCurrentCountryLang(entity: CountryLangEntity, silent: Boolean) {

        ArrayIterators.saveCountryCode(entity.country)

        if (entity.lang == localSettings.countryLangConfig.lang
            && entity.country == localSettings.countryLangConfig.country
        ) {
            return
        }

        localSettings.countryLangConfig = entity
        currentCountryLang = entity

        var country = currentCountryLang.country
        var lang = currentCountryLang.lang

        // Cache reloads and preconnect run off the caller's thread; any throwable is caught there
        // and dropped, so the caller never sees it.
        launchCatchInScope(Dispatchers.IO) {
            try {
                CountryCache.countryData = CountryCache.loadCountryData()
                CountryCache.localeData = CountryCache.loadLocaleData()

                NetworkManager.preconnect()
            } catch (ex: Throwable) {
            }
        }

        // A new MainTabsHolder is installed before refresh, so the refresh starts from a fresh
        // holder.
        ShareChannelDelegate.tabsHolder = MainTabsHolder()
        ShareChannelDelegate.refresh()

        // Only a user-driven change re-registers push for the new location
        if (!silent) {
            // The cast throws if the registry holds another type.
            val pushRegistry = PushTokenRegistryHolder.registry.value as PushTokenRegistry
            pushRegistry.updateTopic("location", true)
            launchCatchInScope {
                withContext(Dispatchers.Main) {
                    pushService.startPushService()
                }
            }
        }
    }

    /**
     * Does nothing once the flag is set or AppPrefs.migrated is true; if the region code comes
     * back empty, both flags stay unset and a later call detects again.
     */
    fun initDefaultCountryLang() {
        if (localSettings.initDefaultCountryLang) {
            return
        }
        if(!AppPrefs.migrated) {
            val langDeferred = ThreadUtil.defaultScope().async(Dispatchers.IO) {
                languagePreference.load()
                languagePreference.currentLanguage()
            }

            val regionDeferred = ThreadUtil.defaultScope().async(Dispatchers.IO) {
                ArrayIterators.detectCountryCode()
            }

            // Blocks the calling thread until both detections finish.
            runBlocking {
                try {
                    val startTime = System.currentTimeMillis()
                    val regionCode = regionDeferred.await()
                    val langCode = langDeferred.await()
                    val costInitTime = System.currentTimeMillis() - startTime

                    // A region missing from languageMap, or mapped to an empty list, becomes the
                    // default country.
                    if (regionCode.isNotEmpty()) {
                        // Unsupported regions fall back to the default country
                        val country = if (withContext(Dispatchers.IO) { CountryLanguagesState.languageMap() }
                                .get(regionCode).isNullOrEmpty()
                        ) CountryLanguagesState.defaultCountry else regionCode
                        val locale = Locale(langCode, country)
                        // With an English default locale, langCode "fr" and country "CA" give
                        // "Canada-French", while an empty langCode gives just "Canada".
                        val lang =
                            if (langCode.isEmpty()) locale.displayCountry else "${locale.displayCountry}-${locale.displayLanguage}"
                        val decs = locale.displayCountry
                        val config = CountryLangEntity(langCode, country, decs, lang, true)
                        saveCurrentCountryLang(config, true)
                        // Both flags are set only after the save, so a failure above leaves them
                        // unset.
                        localSettings.initDefaultCountryLang = true
                        AppPrefs.migrated = true
                        return@runBlocking
                    }
                } catch (ex: Throwable) {
                    Log.e("locate", "init locale error=$ex")
                }
            }
        }
    }

    fun cacheConfigs(version: Long, configs: List<CountryLangEntity>) {
        try {
            // With stored version 3 and rows present, an incoming 3 is ignored and a 4 replaces
            // all rows; the version is stored only after every insert succeeds, so a failed insert
            // leaves the old version and the next call rewrites again.
            if(LanguageDatabase.countryLangDao().countCountryLang() == 0 || version > localSettings.version) {
                LanguageDatabase.countryLangDao().deleteAll()
                configs.forEach {
                    LanguageDatabase.countryLangDao().insertCountryLang(it)
                }
                localSettings.version = version
            }
        } catch (ex: Throwable) {

        }
    }
}
