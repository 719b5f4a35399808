package geo

import app.codec.LocationListener
import com.fenmero.framework.frame.utils.MainHandlerHolder
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlin.jvm.internal.Ref

/**
 * Receives the location updates that `LocationUpdateCallback` asked for: the first one cancels
 * the timeout in [timeoutRef]; each is handed to [listener] (the result, and its last location).
 */
class LocationResultCallback(
    private val timeoutRef: Ref.ObjectRef<Runnable>,
    private val client: LocationClient,
    private val listener: LocationListener?
) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        timeoutRef.element?.let { MainHandlerHolder.mainHandler.value.removeCallbacks(it) }
        listener?.onResult(result)
        result.lastLocation?.let { listener?.onLocationUpdate(it) }
    }

    /** Stops the updates and forgets this callback. */
    fun stop() {
        client.fusedClient?.removeLocationUpdates(this)
        client.callbacks.remove(this)
    }
}
