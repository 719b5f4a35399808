/*
 * Defines the main_action analytics event, with a from parameter and an action for showing the
 * main page, allowing or rejecting.
 */
package com.quadevik.livenews.main.stat

import app.report.AnalyticsEvent
import app.report.StatAction
import app.report.StatEvent

class MainActionStatEvent(private val action: Action) : StatEvent("main_action") {
    override fun getAction(): StatAction = action

    val fromParam = ValueHolder("from")

    enum class Action(override val value: String, val desc: String) : StatAction{
        Show("show", "展示主页"),
        Allow("allow", "允许"),
        Reject("reject", "拒绝")
    }
}
