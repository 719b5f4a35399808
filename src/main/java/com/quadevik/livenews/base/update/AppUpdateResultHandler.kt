/*
 * Reacts to a Play Core AppUpdateInfo once the update-info task succeeds. It chooses between the
 * restart dialog, an immediate update, a flexible update and the app's own upgrade dialog. The
 * title, message, force flag and activity from the server check are kept so the dialog fallback
 * can be shown. All other state is reached through UpdateManager: activityRef for the restart
 * dialog and startUpdate, and startFlexUpdateTime to allow one flexible start per day.
 */
package com.quadevik.livenews.base.update

import android.text.format.DateUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions

class AppUpdateResultHandler(val title: String, val message: String, val forceUpdate: Boolean, val activity: FragmentActivity):
    (AppUpdateInfo) -> Unit {

    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        appUpdateInfo.toString()
        // The checks run in order and the first match wins, so install status 11 leads to the
        // restart dialog before availability is examined at all.
        if (appUpdateInfo.installStatus() == 11) {
            if (UpdateManager.activityRef != null && UpdateManager.activityRef?.get() == null) return
            UpdateManager.showRestartDialog(UpdateManager.activityRef!!.get()!!)
        } else if (appUpdateInfo.updateAvailability() == 3) {
            UpdateManager.startUpdate(appUpdateInfo,
                1 /* immediate */
            )
        } else {
            // For availability 2, an immediate update is tried first when priority is 5 and
            // immediate updates are allowed, otherwise a flexible one; if neither branch returns,
            // control falls through to the install-status check below.
            if (appUpdateInfo.updateAvailability() == 2) {
                if (appUpdateInfo.updatePriority() == 5 && appUpdateInfo.isUpdateTypeAllowed(
                        AppUpdateOptions.defaultOptions(1)
                    )
                ) {
                    UpdateManager.startUpdate(appUpdateInfo,
                        1 /* immediate */
                    )
                    return
                }
                if ((appUpdateInfo.clientVersionStalenessDays() ?: 0) >= 0 && appUpdateInfo.isUpdateTypeAllowed(
                        AppUpdateOptions.defaultOptions(0)
                    )
                ) {
                    Log.i("tag_update", "check flex update")
                    // startFlexUpdateTime is persisted and starts at 0, which is not today. The
                    // first check therefore starts the flexible flow and records the time, and any
                    // later check on the same day shows the upgrade dialog instead.
                    if (DateUtils.isToday(UpdateManager.startFlexUpdateTime)) {
                        UpdateManager.showUpgradeDialog(title, message, forceUpdate, activity)
                        return
                    }
                    UpdateManager.startFlexUpdateTime = System.currentTimeMillis()
                    UpdateManager.startUpdate(appUpdateInfo,
                        0 /* flexible */
                    )
                    return
                }
            }
            val status = appUpdateInfo.installStatus()
            if (status == 0 || status == 5) {// install status unknown (0) or failed (5): fall back to the upgrade dialog
                UpdateManager.showUpgradeDialog(title, message, forceUpdate, activity)
            }
        }
    }
}
