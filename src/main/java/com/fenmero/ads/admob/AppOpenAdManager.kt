package com.fenmero.ads.admob

/**
 * The app-open ad's state. Screens that the user spends time on add credits; no app-open ad is
 * loaded in this build (no caller shows one), so [isShowingAd] stays false.
 */
object AppOpenAdManager {

    enum class AoACredit(val credit: Double) { VIEW_WHETHER(0.5), LONG_READ(1.0) }

    @Volatile
    var isShowingAd = false

    var credits = 0.0
        private set

    fun addCredit(credit: AoACredit) {
        credits += credit.credit
    }
}
