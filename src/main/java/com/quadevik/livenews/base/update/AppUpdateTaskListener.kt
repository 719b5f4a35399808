package com.quadevik.livenews.base.update

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.OnFailureListener

/** When the store can't tell about updates, the app's own upgrade dialog is shown. */
class AppUpdateTaskListener(val title: String, val message: String, val forceUpdate: Boolean, val activity: FragmentActivity) :
    OnFailureListener {

    override fun onFailure(e: Exception) {
        UpdateManager.showUpgradeDialog(title, message, forceUpdate, activity)
    }
}
