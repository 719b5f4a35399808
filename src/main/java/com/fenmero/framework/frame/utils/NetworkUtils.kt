package com.fenmero.framework.frame.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object NetworkUtils {
    /** The active network, or null when there is none. */
    @JvmStatic
    @Suppress("DEPRECATION")
    val networkInfo: NetworkInfo?
        get() = (AppUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo

    /** True when a network is connected. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isAvailable(): Boolean = networkInfo?.isConnected == true
}
