package com.fenmero.ads.admob

import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/** Requests the banner [adView] for [placementId]; its listener reports the result. The collapsible [extras] are for the SDK's own adapter (the stand-in's requests carry none). */
fun getBannerAdTask(placementId: String, adView: AdView, extras: Bundle) {
    Log.i("live_ads_banner", "admob:banner:load $placementId unit=${adView.adUnitId} collapsible=${extras.getString("collapsible")}")
    adView.loadAd(AdRequest.Builder().build())
}
