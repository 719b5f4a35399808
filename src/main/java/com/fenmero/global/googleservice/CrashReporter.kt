package com.fenmero.global.googleservice

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Non-fatal errors go to Crashlytics; where Crashlytics is not set up they are logged. */
object CrashReporter {
    fun recordException(e: Throwable) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (notReady: RuntimeException) {
            Log.w("LiveNews", "non-fatal", e)
        }
    }
}
