package com.fenmero.global.stat

import app.report.StatAction

/**
 * 网络连接错误处理
 */
enum class `NetworkReportStatEvent$Action`(override val value: String, val desc: String) :
        StatAction {

    /**
     * dns解析错误
     */
    DNS_ERROR("connect_dns_error", "连接DNS错误"),

    /**
     * 连接错误
     */
    CONNECT_ERROR("connect_error", "连接错误")
}
