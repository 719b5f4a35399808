package app.sdk

import com.facebook.FacebookSdk
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Whether the Facebook SDK is initialized; the report task sends App Events only then.
 */
object SdkState {
    val initialized: AtomicBoolean
        get() = AtomicBoolean(FacebookSdk.isInitialized())
}
