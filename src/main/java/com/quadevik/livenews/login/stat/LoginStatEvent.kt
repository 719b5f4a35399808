/*
 * Describes a login statistics event in the "login" category. The action is fixed at construction
 * and returned by getAction, four value holders carry its parameters, and two enums supply values
 * for login providers and a feedback button.
 */
package com.quadevik.livenews.login.stat

import app.report.StatAction
import app.report.StatEvent

class LoginStatEvent(private val action: StatAction) : StatEvent("login") {

    val btnParam = ValueHolder("btn")
    val fromParam = ValueHolder("from")
    val stateParam = ValueHolder("state")
    val reasonParam = ValueHolder("reason")

    override fun getAction(): StatAction {
        return action
    }

    enum class Action(override val value: String, val desc: String) : StatAction {
        FACEBOOK("facebook", "facebook登录"),
        GOOGLE("google", "google登录")
    }

    enum class Btn(override val value: String, val desc: String) : StatAction {
        FEEDBACK("feedback", "反馈")
    }
}
