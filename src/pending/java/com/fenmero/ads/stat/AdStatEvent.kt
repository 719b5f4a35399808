package com.fenmero.ads.stat

import app.report.AnalyticsEvent
import app.report.StatAction
import app.report.StatEvent

/**
 * The action argument is not stored here; each subclass reports its own action, and the event is
 * identified only by eventId.
 */
open class AdStatEvent(action: StatAction, private val eventId: String) :
    StatEvent(eventId) {
    /**
     * value is the key written to reports; desc is a readable label that this class never reads.
     */
    enum class From(override val value: String, val desc: String) : StatAction {
        INTERSTITIAL_AD("interstitial_ad", "插页广告"),
        INTERSTITIAL_REWARD_AD("interstitial_reward_ad", "插页激励广告"),
        REWARD_AD("reward_ad", "激励广告"),
        NATIVE_AD("native_ad", "原生广告"),
        BANNER_AD("banner_ad", "Banner广告"),
        OPEN_AD("open_ad", "开屏广告");

    }

    override fun getEventId(): String {
        return eventId
    }

    /**
     * Always throws, so every subclass that reports must override send().
     */
    override fun send() {
        throw NullPointerException()
    }
    //基础属性
    val fromKey = AnalyticsEvent.Param("from")
    val adKeyField = AnalyticsEvent.Param("ad_key")
    val hashCodeField = AnalyticsEvent.Param("hash_code")
    val sourceField = AnalyticsEvent.Param("source")

    //广告变现属性
    val networkField = AnalyticsEvent.Param("network")
    val valueField = AnalyticsEvent.Param("value")
    val currencyTypeField = AnalyticsEvent.Param("currency_type")
    val installDayField = AnalyticsEvent.Param("install_day")
    val precisionField = AnalyticsEvent.Param("precision")
}
