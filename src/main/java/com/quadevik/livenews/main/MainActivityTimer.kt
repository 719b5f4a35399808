/*
 * Checks every 100 ms for up to 6 s and ends the activity's splash at the first of three cases: no
 * network, tabs ready, or timeout.
 */
package com.quadevik.livenews.main

import android.os.CountDownTimer
import com.fenmero.framework.frame.utils.NetworkUtils
import app.tab.TabRegistry

class MainActivityTimer(val activity: MainActivity) : CountDownTimer(6000, 100) {
    override fun onFinish() {
        activity.endSplash()
    }

    override fun onTick(millisUntilFinished: Long) {
        if (NetworkUtils.isAvailable().not()) {
            // Cancelling first stops later ticks, and keeps onFinish from calling endSplash a
            // second time.
            activity.splashTimer?.cancel()
            activity.endSplash()
            return
        }

        // Leave early once the tabs are ready
        if (TabRegistry.isReady()) {
            activity.splashTimer?.cancel()
            activity.endSplash()
        }
    }
}
