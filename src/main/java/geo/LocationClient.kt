package geo

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

/**
 * The device's location through Play services' fused provider: [fusedClient] (null where the
 * provider can't be had) and the result callbacks still waiting for updates.
 */
class LocationClient(context: Context) {
    val fusedClient: FusedLocationProviderClient? =
        runCatching { LocationServices.getFusedLocationProviderClient(context) }.getOrNull()

    val callbacks: MutableList<LocationResultCallback> = mutableListOf()
}
