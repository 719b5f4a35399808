package com.quadevik.livenews.base.update

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener as a_2

class InstallStatusListener : a_2 {
    /**
     * State 11 leads to the same restart prompt as in AppUpdateResultHandler.
     */
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == 11) {
            if (UpdateManager.activityRef == null || UpdateManager.activityRef?.get() != null) {
                UpdateManager.showRestartDialog(UpdateManager.activityRef!!.get()!!)
            }
        }
    }
}
