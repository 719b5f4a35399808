package com.fenmero.ads.admob

/**
 * The banner's unit choice: ad types that contain one of [selectKeywords] take the selected units
 * (Remote Config is not served, so no keyword is configured); [isDebug] takes Google's test unit.
 */
object AdConfig {
    val selectKeywords: List<String> = emptyList()

    val isDebug: Boolean get() = AdDebug.isTestMode
}
