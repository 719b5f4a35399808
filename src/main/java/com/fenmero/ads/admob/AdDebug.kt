package com.fenmero.ads.admob

/** Test mode asks for the ad network's test units instead of the live ones; off in the app. */
object AdDebug {
    var isTestMode = false
}
