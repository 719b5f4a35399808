/*
 * Defines an open "api" StatEvent that returns whatever StatAction it was built with and holds uri
 * and elapsed_time value holders.
 */
package com.fenmero.global.stat

import app.report.StatAction
import app.report.StatEvent

open class ApiReportStatBaseEvent(private val action: StatAction) : StatEvent("api") {
    override fun getAction(): StatAction = action

    val uriKey = ValueHolder("uri")

    val elapsedTimeKey = ValueHolder("elapsed_time")

    /**
     * The constructor accepts any StatAction, so these three constants are one possible source of
     * actions rather than the only one.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {

        CHECK("check", "连接检查"),
        ERROR("error", "api层错误"),
        SUCCESS("success", "连接成功");


    }

}
