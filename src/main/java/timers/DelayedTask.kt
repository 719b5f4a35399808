package timers

import app.codec.LocationListener
import geo.LocationClient
import geo.LocationResultCallback
import java.util.concurrent.TimeoutException

/**
 * The app's delayed runnables that R8 merged under this name; [kind] selects the one that runs.
 * Kind 1: no location came in time, so the updates stop and [listener] hears of the timeout.
 */
class DelayedTask(
    private val client: LocationClient?,
    private val kind: Int,
    private val callback: LocationResultCallback,
    private val listener: LocationListener?
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                if (client != null) callback.stop()
                listener?.onError(TimeoutException("No location within the time allowed"))
            }
        }
    }
}
