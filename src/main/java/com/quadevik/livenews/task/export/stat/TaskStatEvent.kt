package com.quadevik.livenews.task.export.stat

import app.report.StatAction
import app.report.StatEvent
import com.fenmero.global.statistics.CommonEventValue

/** Clicks on the task pages: which button, its step (status), and the page it was on (source). */
class TaskStatEvent(private val action: CommonEventValue.Action) : StatEvent("task") {

    val btn = ValueHolder("btn")
    val status = ValueHolder("status")
    val source = ValueHolder("source")
    val position = ValueHolder("position")

    enum class Btn(override val value: String) : StatAction {
        SIGN_UP("sign_up"),
        INVITE("invite"),
        WITHDRAWAL("withdrawal"),
        SHARE_NEWS("share_news"),
        FEATURED_NEWS("featured_news"),
    }

    override fun getAction(): StatAction = action
}
