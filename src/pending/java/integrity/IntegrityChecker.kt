/*
 * Asks the Facebook SDK's on-device model to classify a string for the integrity-detection task,
 * and reports whether the label is anything other than "none". Errors go to CrashGuard.handleError
 * instead of being thrown. A disabled CrashGuard state returns false early.
 */
package integrity

import com.facebook.appevents.ml.ModelManager
import crashguard.CrashGuard

internal object IntegrityChecker {

    @JvmField
    var initialized = false
    @JvmField
    var enabled = false

    fun detectIntegrity(model: String): Boolean {
        if (CrashGuard.isDisabled(this)) return false
        val disabled = runCatching { CrashGuard.isDisabled(this) }.getOrElse {
            CrashGuard.handleError(this, it)
            return false
        }
        // Stays null when the prediction is skipped or fails, which is not "none".
        var result: String? = null
        if (!disabled) {
            result = runCatching {
                // The model receives 30 zero floats as dense features, so the text is the only
                // varying input.
                val features = FloatArray(30)
                var index = 0
                while (index < features.size) {
                    features[index] = 0.0f
                    index += 1
                }
                val r =
                    ModelManager.predict(
                        ModelManager.Task.MTML_INTEGRITY_DETECT,
                        arrayOf(features),
                        arrayOf(model))
                // A null result array or a null first entry becomes "none", which leads to false.
                r?.get(0) ?: "none"
            }.getOrElse {
                // If reporting the error fails too, that second error is reported and the method
                // returns false.
                runCatching { CrashGuard.handleError(this, it) }.getOrElse { error ->
                    CrashGuard.handleError(this, error)
                    return false
                }
                null
            }
        }
        return runCatching { !"none".equals(result) }.getOrElse {
            CrashGuard.handleError(this, it)
            false
        }
    }
}
