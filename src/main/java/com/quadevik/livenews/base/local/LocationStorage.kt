/*
 * Persists the last known address and the chosen city in MMKV under the id "livenews.app", each
 * stored as a Parcelable through the delegate. buildCity turns raw, possibly null location parts
 * into a DiscoverCity.
 */
package com.quadevik.livenews.base.local

import android.location.Address
import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.quadevik.livenews.discover.export.data.DiscoverCity
import com.fenmero.framework.frame.storage.mmkv.MMKVParcelableProperty as CompositeSource

object LocationStorage : MMKVStorable {
    override val id: String = "livenews.app"

    var address: Address? by CompositeSource(Address::class.java)
    var currentCity: DiscoverCity? by CompositeSource(DiscoverCity::class.java)
        /**
         * Only saveCity can change the city from outside.
         */
        private set

    fun getCityStateName(): String {
        // Gives an empty string when no city is stored.
        return currentCity?.stateName ?: ""
    }

    /** Makes [city] the chosen city that the weather and the local news follow. */
    fun saveCity(city: DiscoverCity) {
        currentCity = city
    }

    @JvmStatic
    fun buildCity(
        countryCode: String?,
        stateCode: String?,
        countryName: String?,
        cityName: String?,
        coordinate: String
    ): DiscoverCity {
        // Nulls become empty strings, the id is 0, and cityName fills both the second and third
        // arguments.
        return DiscoverCity(
            0L,
            cityName.orEmpty(),
            cityName.orEmpty(),
            countryName.orEmpty(),
            "",
            stateCode.orEmpty(),
            countryCode.orEmpty(),
            coordinate
        )
    }
}
