package com.quadevik.livenews.login.stat

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import android.os.Bundle

/** Reports Firebase's standard "login" event with the sign-in [method] (e.g. "Google"). */
class LoginMethodReport(private val method: String) : Runnable {
    override fun run() {
        val params = Bundle()
        params.putString("method", method)
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext).logEvent("login", params)
    }
}
