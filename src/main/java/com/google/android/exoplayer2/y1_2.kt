package com.google.android.exoplayer2

import app.network2.NetworkMonitor

/**
 * The app's runnables that R8 merged under this name (here in ExoPlayer's package, as R8 placed
 * it); [kind] selects the one that runs on [target]. Kind 3: a network became available, each
 * listener of the [NetworkMonitor] hears of it (posted by `ConnectivityCallback.onAvailable`).
 */
class y1_2(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (target as NetworkMonitor).listeners.forEach { it.onNetworkAvailable() }
        }
    }
}
