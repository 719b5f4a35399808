package com.fenmero.framework.frame.utils

import android.content.Context
import android.net.ConnectivityManager

/** Picks the video quality the player asks for. */
object QualityUtils {
    /**
     * HD (the 720p rate) is asked for on an unmetered connection such as Wi-Fi; on a metered one,
     * or with no connectivity service, the player stays at 480p.
     */
    @JvmStatic
    fun isHdPreferred(): Boolean {
        val cm = AppUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return cm != null && NetworkUtils.isAvailable() && !cm.isActiveNetworkMetered
    }
}
