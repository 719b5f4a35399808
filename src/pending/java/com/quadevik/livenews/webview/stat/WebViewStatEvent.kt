package com.quadevik.livenews.webview.stat

import app.remoteconfig.RemoteConfig
import app.report.AnalyticsEvent
import app.report.StatAction
import app.report.StatEvent
import kotlin.random.Random

/**
 * Web View h5 上报
 */

class WebViewStatEvent(override val action: Action) : StatEvent("web_view") {

    val uri = AnalyticsEvent.ValueHolder("uri")
    val h5Action = AnalyticsEvent.ValueHolder("h5_action")
    val result = AnalyticsEvent.ValueHolder("result")

    override fun reportSampled() {
        // A configured value of zero or below becomes -1, which no draw can fall under.
        val sample = when (RemoteConfig.reportEventWebViewSample > 0) {
            true -> RemoteConfig.reportEventWebViewSample
            else -> -1
        }
        // Draws span 0..99999 inclusive, so a threshold of 25000 skips about a quarter of events,
        // and 100000 or more skips all.
        val random = Random.nextInt(0..99999)

        // Draws below the configured threshold are skipped; a threshold of -1 sends every event.
        if (random < sample) {
            return
        }
        send()
    }

    enum class Action(override val value: String, val desc: String) : StatAction {
        ERROR("error", "发生错误"),
        REPORT("report", "上报")
    }

}
