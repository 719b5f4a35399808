/*
 * Builds a "foreground_service" StatEvent whose getAction always returns
 * CommonEventValue.Action.EMPTY, whatever happens to the instance, and which carries state and
 * reason value holders.
 */
package com.fenmero.global.stat

import app.report.StatAction
import app.report.StatEvent
import com.fenmero.global.statistics.CommonEventValue

class ForegroundServiceEvent : StatEvent("foreground_service") {

    override fun getAction(): StatAction = CommonEventValue.Action.EMPTY

    val stateKey = ValueHolder("state")
    val reasonKey = ValueHolder("reason")

    enum class Action(override val value: String, val desc: String) : StatAction {
        ERROR("error", "错误");
    }

}
