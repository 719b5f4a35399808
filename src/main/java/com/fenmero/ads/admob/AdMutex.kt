package com.fenmero.ads.admob

/**
 * Lets one full-screen ad at a time take the screen. A holder acquires it before showing; the hold
 * lapses after [acquireTimeoutMs] unless the ad shows ([markShowing]), and after a release that
 * followed a real show no ad may take it for [releaseCooldownMs].
 */
object AdMutex {

    enum class Holder { NONE, INTERSTITIAL, REWARD, APP_OPEN }

    @Volatile
    var currentHolder = Holder.NONE
    var holdUntil = 0L
    var lastReleaseAt = 0L
    val releaseCooldownMs = 10_000L
    private const val acquireTimeoutMs = 30_000L
    private const val showTimeoutMs = 10 * 60_000L

    @Synchronized
    fun tryAcquire(holder: Holder): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastReleaseAt < releaseCooldownMs) return false
        if (currentHolder != Holder.NONE && currentHolder != holder && now < holdUntil) return false
        currentHolder = holder
        holdUntil = now + acquireTimeoutMs
        return true
    }

    @Synchronized
    fun markShowing() {
        holdUntil = System.currentTimeMillis() + showTimeoutMs
    }

    /** [shown] is true when the ad was on screen (dismissed), false when it failed to show. */
    @Synchronized
    fun release(shown: Boolean) {
        currentHolder = Holder.NONE
        holdUntil = 0L
        if (shown) lastReleaseAt = System.currentTimeMillis()
    }
}
