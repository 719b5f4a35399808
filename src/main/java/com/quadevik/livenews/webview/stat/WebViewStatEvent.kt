package com.quadevik.livenews.webview.stat

import app.remoteconfig.RemoteConfig
import app.report.AnalyticsEvent
import app.report.StatAction
import app.report.StatEvent
import kotlin.random.Random
import kotlin.random.nextInt

/**
 * Web View h5 上报
 */

class WebViewStatEvent(private val action: Action) : StatEvent("web_view") {
    override fun getAction(): StatAction = action

    val uri = ValueHolder("uri")
    val h5Action = ValueHolder("h5_action")
    val result = ValueHolder("result")

    override fun report() {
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

    /** The web page's own reports go out sampled, as [report] does. */
    fun reportSampled() = report()

    enum class Action(override val value: String, val desc: String) : StatAction {
        ERROR("error", "发生错误"),
        REPORT("report", "上报")
    }

}
