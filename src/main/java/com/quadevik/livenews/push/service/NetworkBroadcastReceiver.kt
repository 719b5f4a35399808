package com.quadevik.livenews.push.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quadevik.livenews.main.MainCallback

/** Connectivity changes and shutdown, handed to the IM service (MainCallback kind 1). */
class NetworkBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        MainCallback(1, intent, context).invoke(intent)
    }

    companion object {
        /** The type of the last connected network; -1 once its loss was reported. */
        @JvmField
        var lastNetworkType = -1

        val instance = NetworkBroadcastReceiver()
    }
}
