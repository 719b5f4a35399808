/*
 * Listens for Play Core install-state changes registered by UpdateManager and, on install status
 * 11, shows UpdateManager's restart dialog for the activity held in activityRef.
 */
package com.quadevik.livenews.base.update

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

class InstallStatusListener : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == 11) {
            if (UpdateManager.activityRef == null || UpdateManager.activityRef?.get() != null) {
                UpdateManager.showRestartDialog(UpdateManager.activityRef!!.get()!!)
            }
        }
    }
}
