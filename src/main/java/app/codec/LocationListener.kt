package app.codec

import android.location.Location

import com.google.android.gms.location.LocationResult

/**
 * Receives location outcomes: a LocationResult or a raw Location.
 */
interface LocationListener {
    fun onResult(res: LocationResult)

    /**
     * Called when location is obtained
     */
    fun onLocationUpdate(location: Location)

    /** Called when no location can be had (no permission, or none in time). */
    fun onError(error: Throwable)
}
