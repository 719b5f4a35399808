/*
 * Works out availability fresh on each read of isRemoteServiceAvailable, with CrashShield gating
 * and catching failures at both the filter level and the wrapper level.
 */
package analytics.purchase

import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.o0_2
import instrument.CrashShield
import sdk.SdkSettings

/**
 * Holds the purchase-type event names and checks whether the on-device remote service can be used.
 */
object PurchaseEventFilter {
    @JvmField
    val purchaseEvents: Set<String> = setOf(
        "fb_mobile_purchase",
        "StartTrial",
        "Subscribe"
    )

    val isRemoteServiceAvailable: Boolean get() {
        // Returns false without trying once CrashShield marks this object as crashing, and also
        // when event usage is limited or o0_2.y() is true.
        if (CrashShield.isCrashing(PurchaseEventFilter::class.java)) return false
        try {
            if (SdkSettings.isEventUsageLimited(SdkSettings.getApplicationContext()) || o0_2.y()) return false
            var available = false
            if (!CrashShield.isCrashing(RemoteServiceWrapper::class.java)) {
                try {
                    // The availability is looked up once and cached on the wrapper
                    if (RemoteServiceWrapper.b == null) {
                        val context = SdkSettings.getApplicationContext()
                        RemoteServiceWrapper.b = RemoteServiceWrapper.a.a(context) != null
                    }
                    available = RemoteServiceWrapper.b ?: false
                } catch (th: Throwable) {
                    // A throwable from the lookup is reported under the wrapper's class and yields
                    // false, which leaves the outer catch for failures in the settings checks.
                    CrashShield.handle(RemoteServiceWrapper::class.java, th)
                    available = false
                }
            }
            return available
        } catch (th: Throwable) {
            CrashShield.handle(PurchaseEventFilter::class.java, th)
            return false
        }
    }
}
