/*
 * Defines the choose_push_permission analytics event, whose action records whether the push
 * permission prompt was skipped, allowed or rejected.
 */
package com.quadevik.livenews.main.stat

import app.report.AnalyticsEvent
import app.report.StatAction
import app.report.StatEvent

class ChoosePushPermissionStatEvent(private val action: Action) :
    StatEvent("choose_push_permission") {
    override fun getAction(): StatAction = action


    /**
     * resultParam returns this same holder, so setting either name fills one parameter.
     */
    val stateParam = ValueHolder("state")

    /** The main screen names the same value its result. */
    val resultParam get() = stateParam


    enum class Action(override val value: String, val desc: String) : StatAction{
        Skip("skip", "跳过"),
        Allow("allow", "允许"),
        Reject("reject", "拒绝")
    }
}
