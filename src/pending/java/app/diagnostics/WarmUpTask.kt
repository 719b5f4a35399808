/*
 * A Runnable whose mode picks one of two jobs. Mode 0 gets the ActivityManager and runs
 * AnrDetector's scan. Any other mode logs purchases through PurchaseTracker, first the stored
 * purchases and then the subscription history.
 */
package app.diagnostics

import android.app.ActivityManager
import android.content.Context

import crashguard.CrashGuard

import iap.PurchaseStore
import iap.PurchaseTracker

import java.util.ArrayList

import sdkcore.SdkEnvironment

class WarmUpTask(val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                if (CrashGuard.isBlocked(AnrDetector::class.java)) {
                    return
                }
                try {
                    // "activity" is the platform's ActivityManager service name.
                    val activityManager = SdkEnvironment.getContext().getSystemService("activity") as ActivityManager
                    AnrDetector.reportMainThreadAnr(activityManager)
                } catch (ignored: Exception) {
                    // exceptions are swallowed; other throwables are reported
                } catch (th: Throwable) {
                    CrashGuard.handle(AnrDetector::class.java, th)
                }
            }
            else -> {
                val context: Context = SdkEnvironment.getContext()
                val iapStore = PurchaseStore.instance
                val arrayList: ArrayList<String> = PurchaseStore.loadPurchases(context, PurchaseTracker.skuDetails)
                // The false flag marks this batch as purchases, unlike the true flag below.
                PurchaseTracker.logPurchases(PurchaseTracker.instance, context, arrayList, false)
                val skuDetails: Any? = PurchaseTracker.skuDetails
                var subscriptions: ArrayList<String>? = null
                // When PurchaseStore is blocked, or loading the history throws, subscriptions
                // stays null.
                if (!CrashGuard.isBlocked(PurchaseStore::class.java)) {
                    try {
                        subscriptions = iapStore.filterPurchases(iapStore.loadPurchaseHistory(context, skuDetails, "subs"))
                    } catch (th: Throwable) {
                        CrashGuard.handle(PurchaseStore::class.java, th)
                    }
                }
                // This call runs even when subscriptions is null.
                PurchaseTracker.logPurchases(PurchaseTracker.instance, context, subscriptions, true)
            }
        }
    }
}
