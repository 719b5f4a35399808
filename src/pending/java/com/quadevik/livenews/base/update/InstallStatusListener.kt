package com.quadevik.livenews.base.update

class InstallStatusListener :z8.a_2{
    /**
     * State 11 leads to the same restart prompt as in AppUpdateResultHandler.
     */
    override fun a(state: z8.b_2) {
        if (state.c() == 11) {
            if (UpdateManager.activityRef == null || UpdateManager.activityRef?.get() != null) {
                UpdateManager.showRestartDialog(UpdateManager.activityRef!!.get()!!)
            }
        }
    }
}
