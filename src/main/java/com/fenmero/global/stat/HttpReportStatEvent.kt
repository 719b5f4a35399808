/*
 * Models an "http" StatEvent with uri, code and error value holders; unlike the api event, its
 * constructor accepts only the nested Action enum, which getAction then returns.
 */
package com.fenmero.global.stat

import app.report.StatAction
import app.report.StatEvent

open class HttpReportStatEvent(private val action: Action) : StatEvent("http") {
    override fun getAction(): StatAction = action

    val uriKey = ValueHolder("uri")

    val codeKey = ValueHolder("code")
    val errorKey = ValueHolder("error")

    /**
     * Connection failures come in three cases (unknown host, SSL, other), kept apart from
     * HTTP-code and API-code errors; value is the StatAction string, desc only a label.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        /**
         * 连接不上
         */
        CONNECT_ERROR_UNKNOWN_HOST("connect_error_unknown_host", "unknow_host错误"),
        CONNECT_ERROR_SSL("connect_error_ssl", "ssl错误"),
        CONNECT_ERROR("connect_error", "连接错误"),
        HTTP_CODE_ERROR("http_code_error", "http层错误"),
        API_CODE_ERROR("api_code_error", "api层错误"),
        CONNECT_SUCCESS("connect_success", "连接成功"),
        CONNECT_DEBUG("connect_debug", "连接调试")
    }


}
