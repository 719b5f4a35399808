/*
 * Turns accelerometer readings into shake callbacks. Each event's x, y and z values are scaled to
 * multiples of Earth gravity. The length of that vector is compared with a threshold. CrashGuard
 * can block the detector, and any error thrown while handling an event is passed to CrashGuard.
 */
package sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import dispatch.ShakeCallback
import safety.CrashGuard
import kotlin.math.sqrt

class ShakeDetector(
) : SensorEventListener {
    var callback: ShakeCallback? = null

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashGuard.isBlocked(this)) {
            return
        }
        try {
            // With no callback set, events are read but ignored.
            val callback = callback ?: return
            // Destructuring needs at least three values, and fewer throws into the catch below.
            val (x, y, z) = event.values
            val gX: Double = (x / SensorManager.GRAVITY_EARTH).toDouble()
            val gY: Double = (y / SensorManager.GRAVITY_EARTH).toDouble()
            val gZ: Double = (z / SensorManager.GRAVITY_EARTH).toDouble()
            // At rest the vector length is about 1; readings of 0, 0 and 2.5 × GRAVITY_EARTH give
            // 2.5, which passes the check below.
            val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)
            // Acceleration above 2.3 g counts as a shake.
            if (gForce > 2.3) {
                // Each event over the threshold calls onShake again, so one long shake can fire
                // several times.
                callback.onShake()
            }
        } catch (e: Throwable) {
            // Catching Throwable keeps any failure, errors included, from leaving the sensor
            // callback.
            CrashGuard.handle(this, e)
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }
}
