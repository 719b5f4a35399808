package com.fenmero.ads.admob

/**
 * Tracks one reading session for the interstitial ads: [start] when the reader opens, [stop] when
 * it closes, which hands the time spent (seconds) and [readProgress] (0 to 1) to
 * InterstitialAdManager's engagement.
 */
object AdReadTracker {
    var readProgress = 0.0

    private var startedAt = 0L

    fun start() {
        startedAt = System.currentTimeMillis()
    }

    fun stop() {
        if (startedAt <= 0L) return
        val seconds = ((System.currentTimeMillis() - startedAt) / 1000).toInt()
        startedAt = 0L
        InterstitialAdManager.updateEngagement(seconds, (readProgress * 100).toInt())
    }
}
