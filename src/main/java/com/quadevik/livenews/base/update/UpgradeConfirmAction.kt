package com.quadevik.livenews.base.update

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

/** The upgrade dialog's confirm: opens the app's page in the store, or on the web without one. */
class UpgradeConfirmAction(val activity: FragmentActivity, val forceUpdate: Boolean) : () -> Unit {
    override fun invoke() {
        val id = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }
}
