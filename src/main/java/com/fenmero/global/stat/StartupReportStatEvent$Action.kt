/*
 * Enumerates error and success as StatAction values, each with a label.
 */
package com.fenmero.global.stat

import app.report.StatAction

enum class `StartupReportStatEvent$Action`(override val value: String, val desc: String) :
        StatAction {


    ERROR("error", "api层错误"),
    SUCCESS("success", "连接成功"),


}
