/*
 * Defines an API report stat event whose actions are check, error and success, each holding a
 * reported value and description.
 */
package com.quadevik.livenews.base.stats

import com.fenmero.global.stat.ApiReportStatBaseEvent
import app.report.StatAction

open class ApiReportStatEvent(action: StatAction) : ApiReportStatBaseEvent(action) {

    enum class Action(override val value: String, val desc: String) : StatAction {
        CHECK("check", "连接检查"), ERROR("error", "api层错误"), SUCCESS("success", "连接成功")
    }

}
