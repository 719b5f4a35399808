/*
 * Decides, for the current country, whether region-gated parts apply. One check turns away a fixed
 * list of countries, and the other allows only the countries that the task-region map marks true.
 * Both read the country from AppLocalConfigManager and lower-case it before the lookup.
 */
package app.region

import app.remoteconfig.RemoteConfig
import com.quadevik.livenews.base.local.AppLocalConfigManager

/** The region rules that decide which parts the current country gets (the Video tab, tasks). */
object RegionRules {
    @JvmStatic
    fun isRegionAllowed(): Boolean {
        val currentLangLocal = AppLocalConfigManager.currentCountryLang
        // Lower-casing matches the map's keys, e.g. "PK" becomes "pk".
        val c_lower = currentLangLocal!!.country.lowercase()
        val map = mapOf(
            "pk" to false,
            "ar" to false,
            "mr" to false,
            "er" to false,
            "de" to false,
            "gb" to false,
            "es" to false,
            "pl" to false,
            "it" to false,
            "tr" to false,
            "ua" to false,
            "ru" to false,
            "bd" to false,
            "qa" to false,
            "sa" to false,
            "kw" to false,
            "ae" to false,
            "iq" to false,
            "bh" to false,
            "om" to false,
            "ca" to false,
            "co" to false,
            "cl" to false,
            "pe" to false
        )

        // Every listed country maps to false, so any listed country is refused; "pk" returns false
        // here.
        if (map.containsKey(c_lower) && (map[c_lower] == false)) {
            return false
        }

        val l_lower = AppLocalConfigManager.currentCountryLang!!.lang.lowercase()
        val map2 = emptyMap<String, Boolean>()

        // The language map is empty, so any country past the list gets true, e.g. "us".
        return map2[l_lower]?:true
    }

    @JvmStatic
    fun isRegionEnabled(): Boolean {
        val currentLangLocal = AppLocalConfigManager.currentCountryLang
        val c_lower = currentLangLocal!!.country.lowercase()
        var map  =  RemoteConfig.supportTaskRegion
        // A null or empty remote map falls back to the defaults.
        map = if (map.isNullOrEmpty()) {
            RemoteConfig.supportTaskRegionDefaults
        }else map
        // An absent country counts as not enabled: "gb" gives true, "fr" gives false.
        return  map[c_lower] == true
    }
}
