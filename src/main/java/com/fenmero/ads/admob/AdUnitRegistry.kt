package com.fenmero.ads.admob

import com.fenmero.global.remoteconfig.AdConfigModel
import com.quadevik.livenews.base.local.AppLocalConfigManager

/** The rewarded ad units for the current country, from the ad config; the fixed unit when it names none. */
object AdUnitRegistry {
    fun getAdUnits(): List<String> =
        AdConfigModel.rewardedAdSlotIds[AppLocalConfigManager.currentCountryLang.country].takeIf { !it.isNullOrEmpty() }
            ?: listOf("ca-app-pub-0000000000000000/0000000000")
}
