package com.fenmero.global.statistics

import app.report.StatAction

enum class `CommonEventValue$Action`(override val value: String, val desc: String) : StatAction {

    /*展示*/
    SHOW("show", "展示"),

    /*关闭*/
    CLOSE("close", "关闭"),

    /*授权*/
    AUTH("auth", "三方授权"),

    /**
     * EMPTY has both value and desc empty. ForegroundServiceEvent uses it as its fixed action.
     */
    EMPTY("", ""),

    /*点击*/
    CLICK("click", "点击"),

    /*错误*/
    ERROR("error", "错误"),

    /*支付*/
    PAIED("paied", "支付"),

}
