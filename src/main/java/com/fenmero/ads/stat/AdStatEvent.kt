/*
 * Base for ad analytics events. It passes the event id to StatEvent and returns it from
 * getEventId, and it gives each instance a set of ValueHolder fields keyed by report parameter
 * names. The nested From enum names the ad format by the value it reports.
 */
package com.fenmero.ads.stat

import app.report.AnalyticsEvent
import app.report.StatAction
import app.report.StatEvent

open class AdStatEvent(action: StatAction, eventId: String) :
    StatEvent(eventId) {
    /**
     * value is the string that is reported and desc is a readable label; because each entry is a
     * StatAction, it can be passed wherever an action is expected.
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

    override fun send() {
        throw NullPointerException()
    }
    //基础属性
    val fromKey = ValueHolder("from")
    val adKeyField = ValueHolder("ad_key")
    val hashCodeField = ValueHolder("hash_code")
    val sourceField = ValueHolder("source")

    //广告变现属性
    val networkField = ValueHolder("network")
    val valueField = ValueHolder("value")
    val currencyTypeField = ValueHolder("currency_type")
    val installDayField = ValueHolder("install_day")
    val precisionField = ValueHolder("precision")
}
