/*
 * Event for a native ad load result. The Status entry supplies both the event id and the action,
 * and send checks a remote switch and a sampled rate before handing off to reportDeferred.
 */
package com.fenmero.ads.stat

import app.report.AnalyticsEvent
import app.report.StatAction
import app.remoteconfig.RemoteConfig
import kotlin.random.Random
import kotlin.random.nextInt

class NativeAdStatEvent(private val status: Status) :
    AdStatEvent(status, status.value) {

    enum class Status(override val value: String, val desc: String) : StatAction {
        Success("native_ad_success", "加载成功"),
        Error("native_ad_error", "失败"),
    }

    val errorKey = ValueHolder("error")

    // Reports about `rate` out of every 1000 events; a non-positive rate reports none.
    override fun send() {
        if (RemoteConfig.disableFlowEvent2) {
            return
        }
        val rate = if (RemoteConfig.reportEventNativeAdsSample > 0) RemoteConfig.reportEventNativeAdsSample else -1
        val randomNumber = Random.nextInt(0..999)
        // Draws 0 through rate pass, so a rate of 50 lets 51 of 1000 draws through, a rate of 999
        // or more lets every draw through, and -1 lets none through.
        if (randomNumber > rate) {
            return
        }
        reportDeferred()
    }

    override fun getAction(): StatAction {
        return status
    }
}
