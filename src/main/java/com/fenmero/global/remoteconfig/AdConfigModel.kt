/*
 * Holds the app's ad pacing settings as remote-config-backed properties, each delegate created
 * with a key and an in-code default. The "T" and "2" getters choose between a base value and a
 * trusted value. They compare AdPrefs' total ad value, converted from micros to units, with the
 * country's entry in adValueMap scaled by a multiplier. AdPrefs() is built again on every read, so
 * each getter re-reads the stored total and country.
 */
package com.fenmero.global.remoteconfig

import prefs.AdPrefs
import prefs.JsonConfig as e
import prefs.BooleanConfig
import prefs.ConfigOwner
import prefs.DoubleConfig
import prefs.IntConfig

object AdConfigModel : ConfigOwner {

    /**
     * Default 10 applies to ordinary users; the trusted variant below defaults to 60.
     */
    val globalAdDuration: Int by IntConfig("global_ad_duration_v8", 10)
    val trustGlobalAdDuration: Int by IntConfig("trust_global_ad_duration_v8", 60)

    // Ad value is stored in micros; the trusted value applies once it reaches the regional value times the multiplier
    val globalAdDurationT: Int get() = if (AdPrefs().totalAdValueMicros().toDouble() / 1e6f >= (getAdValueMap2()[AdPrefs().countryCode()] ?: 0.5) * 1.5) trustGlobalAdDuration else globalAdDuration

    /**
     * Example for openAdDurationT with country "ng" (0.15): the threshold is 0.15 × 2 = 0.3. A
     * total of 250000 micros (0.25) keeps 60, while 300000 micros switches to 300.
     */
    val openAdDuration: Int by IntConfig("open_ad_duration_v8", 60)
    val trustOpenAdDuration: Int by IntConfig("trust_open_ad_duration_v8", 300)

    /**
     * A country missing from the map uses 0.5, so its threshold is 1.0.
     */
    val openAdDurationT: Int get() = if (AdPrefs().totalAdValueMicros().toDouble() / 1e6f >= (getAdValueMap2()[AdPrefs().countryCode()] ?: 0.5) * 2) trustOpenAdDuration else openAdDuration

    val openAdLimitDaily: Int by IntConfig("open_ad_limit_daily_v8", 20)
    val trustOpenAdLimitDaily: Int by IntConfig("trust_open_ad_limit_daily_v8", 5)

    /**
     * Uses the same threshold as openAdDurationT, so both switch together. By default the trusted
     * daily limit (5) is lower than the base (20).
     */
    val openAdLimitDailyT: Int get() = if (AdPrefs().totalAdValueMicros().toDouble() / 1e6f >= (getAdValueMap2()[AdPrefs().countryCode()] ?: 0.5) * 2) trustOpenAdLimitDaily else openAdLimitDaily

    val openAoaThresholdD0: Double by DoubleConfig("open_aoa_threshold_d0_v8", 1.2)
    val openAoaThresholdD1p: Double by DoubleConfig("open_aoa_threshold_d1p_v8", .6)
    val openAoaIncPerShow: Double by DoubleConfig("open_aoa_inc_per_show_v8", .6)

    val interAdLimit: Int by IntConfig("inter_ad_limit_daily_v8", 6)
    val truestInterAdLimit: Int by IntConfig("trust_inter_ad_limit_daily_v8", 2)

    /**
     * Unlike the open-ad getters, the fallback here is 1.0, so an unlisted country needs a total
     * of 1.5 to reach the trusted limit (default 2 instead of 6).
     */
    val getInterAdLimit2: Int get() = if (AdPrefs().totalAdValueMicros().toDouble() / 1e6f >= (getAdValueMap2()[AdPrefs().countryCode()] ?: 1.0) * 1.5) truestInterAdLimit else interAdLimit

    val interThresholdD0: Double by DoubleConfig("inter_threshold_d0_v8", 3.0)
    val interThresholdD1p: Double by DoubleConfig("inter_threshold_d1p_v8", 1.5)
    val interIncPerShow: Double by DoubleConfig("inter_inc_per_show_v8", 1.0)
    val interMinContentGap: Int by IntConfig("inter_min_content_gap_v8", 3)
    val interSessionCapD0: Int by IntConfig("inter_session_cap_d0_v8", 1)
    val interSessionCapD1p: Int by IntConfig("inter_session_cap_d1p_v8", 2)
    /**
     * Only high and low multipliers exist for thresholds and cooldowns; UcvTier.MID has none here.
     */
    val ucvHighThresholdMult: Double by DoubleConfig("inter_ucv_high_threshold_mult_v8", 1.25)
    val ucvLowThresholdMult: Double by DoubleConfig("inter_ucv_low_threshold_mult_v8", 0.90)
    val ucvHighCooldownMult: Double by DoubleConfig("inter_ucv_high_cooldown_mult_v8", 1.45)
    val ucvLowCooldownMult: Double by DoubleConfig("inter_ucv_low_cooldown_mult_v8", 1.25)

    val splashAdCountDown by IntConfig("splash_native_ad_count_down", 10)
    val disableSplashNativeAd by BooleanConfig("disable_native_ad", false)

    /**
     * JsonConfig delegates carry typed defaults: a string list, a map of string lists, a map of
     * doubles, and floats further down.
     */
    val interAdSlotIds by e(
        "inter_ad_slot_ids_v8",
        emptyList<String>()
    )
    val rewardedAdSlotIds by e(
        "rewarded_ad_slot_ids_v8",
        mapOf(
            "ng" to listOf("ca-app-pub-0000000000000000/0000000000")
        )
    )
    /**
     * Keys are lowercase two-letter codes and lookups use exact Map.get. A country code in any
     * other form misses and takes the getter's fallback.
     */
    val adValueMap by e(
        "ad_value_map",
        mapOf(
            "ng" to 0.15,
            "ug" to 0.15,
            "ke" to 0.15,
            "za" to 0.3,
            "zm" to 0.15,
            "zw" to 0.15,
            "tz" to 0.15,
            "gh" to 0.15,
            "ao" to 0.15,
            "cm" to 0.15,
            "et" to 0.15,
            "de" to 0.5,
            "fr" to 0.5,
            "uk" to 0.5,
            "ga" to 0.5,
            "es" to 0.15,
            "pl" to 0.3,
            "it" to 0.4,
            "tr" to 0.15,
            "ua" to 0.15,
            "eg" to 0.15,
            "cd" to 0.15,
            "ss" to 0.15,
            "dz" to 0.15,
            "ma" to 0.15,
            "mz" to 0.15,
            "ci" to 0.15,
            "ne" to 0.15,
            "ml" to 0.15,
            "bf" to 0.15,
            "mw" to 0.15,
            "td" to 0.15,
            "so" to 0.15,
            "sn" to 0.15,
            "gn" to 0.15,
            "rw" to 0.15,
            "bj" to 0.15,
            "bi" to 0.15,
            "tn" to 0.15,
            "sd" to 0.15,
            "tg" to 0.15,
            "sl" to 0.15,
            "lr" to 0.15,
            "mg" to 0.15,
            "cg" to 0.15,
            "gw" to 0.15,
            "cv" to 0.15,
            "st" to 0.15,
            "dj" to 0.15,
            "mr" to 0.15,
            "er" to 0.15,
            "id" to 0.15,
            "in" to 0.15,
            "pk" to 0.15,
            "bd" to 0.1,
            "qa" to 0.15,
            "sa" to 0.15,
            "kw" to 1.5,
            "ae" to 1.5,
            "iq" to 1.5,
            "bh" to 0.15,
            "om" to 1.5,
            "us" to 1.5,
            "br" to 0.5,
            "ar" to 0.15,
            "ca" to 1.5,
            "co" to 0.15,
            "cl" to 0.15,
            "mx" to 0.8,
            "pe" to 0.15,
        )
    )

    /**
     * Returns the same map as adValueMap, so the trust getters always follow the remote value.
     */
    fun getAdValueMap2(): Map<String, Double> {
        return adValueMap
    }

    /** The country's ad-value benchmark that the interstitial's UCV tier divides by. */
    fun countryNetP99(): Map<String, Double> = adValueMap

    val enableYoutubeVideoAd by BooleanConfig("enable_youtube_video_ad", false)
    val openAdSlotIds by e(
        "open_ad_slot_ids_v8",
        emptyList<String>()
    )

    val disableFeaturedRewardAd by BooleanConfig("disable_featured_reward_ad", false)
    val rewardAdLimit by IntConfig("reward_ad_limit", 30)
    /**
     * Passes rewardAdLimit through unchanged, with no trusted variant.
     */
    val getRewardAdLimit2: Int get() = rewardAdLimit
    /**
     * Default is 180.
     */
    val rewardAdDuration by IntConfig("reward_ad_duration", 3 * 60)

    /** The article screen's reward dialog: off when disabled, else at most once per interval (seconds). */
    val rewardDialogDisabled by BooleanConfig("reward_dialog_disabled", false)
    val rewardDialogInterval by IntConfig("reward_dialog_interval", 300)


    /**
     * The enum holds three tiers, but only HIGH and LOW have multiplier settings in this object.
     */
    enum class UcvTier {
        HIGH,
        MID,
        LOW
    }


    /**
     * Defaults rise from 5 for list heads to 8 for "more" lists and 12 for related items on detail
     * pages.
     */
    val newsListHeadThreshold by e("news_list_head_threshold", 5f)
    val videoListHeadThreshold by e("video_list_head_threshold", 5f)
    val newsListMoreThreshold by e("news_list_more_threshold", 8f)
    val videoListMoreThreshold by e("video_list_more_threshold", 8f)

    val newsDetailRelatedThreshold by e("news_detail_related_threshold", 12f)
    val videoDetailRelatedThreshold by e("video_detail_related_threshold", 12f)
}
