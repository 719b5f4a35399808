/*
 * Reverse-geocodes a device location, asking for at most one address. It sets the state's location
 * from that address's locale, filling the fields the same way as the server-based lookup. When no
 * address is found, state is left unchanged.
 */
package com.quadevik.livenews.base.local.location

import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.local.data.CountryLangEntity

suspend fun CountryLanguagesViewModel.getUserLocationOnSuccess(location: Location) {
        val geocoder = Geocoder(AppUtils.getContext())
        val addresses: List<Address>? = geocoder.getFromLocation(
            location.latitude,
            location.longitude,
            1,
        )
        if (addresses.isNullOrEmpty().not()) {
            // The check above guarantees at least one address here.
            val locale = addresses!!.first().locale
            val code = locale.country // CH - Country
            val lang = locale.language // en
            val countryName = locale.displayCountry
            reduce { copy(location = CountryLangEntity(
                lang = locale.language,
                country = locale.displayCountry,
                countryName = locale.country.lowercase(),
                show = locale.displayCountry + " - " + locale.displayLanguage,
                isChoose = false,
            ))}
        }
}
