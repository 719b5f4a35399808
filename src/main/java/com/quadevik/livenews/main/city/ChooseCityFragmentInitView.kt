/*
 * Passes the stored current city to the discover service with a true flag and null, and does
 * nothing when no city is stored.
 */
package com.quadevik.livenews.main.city

import com.quadevik.livenews.base.local.LocationStorage

internal suspend fun ChooseCityFragment.loadLastCity() {
    LocationStorage.currentCity?.run {
        discoverServiceDelegate.value.updateCity(
            true,
            LocationStorage.currentCity!!,
            null
        )
    }
}
