package com.fenmero.global.statistics

import app.report.StatAction

/**
 * Codes run from "0" to "3" as strings. EMPTY is success that returned nothing.
 */
enum class `CommonEventValue$Result`(override val value: String, val desc: String) : StatAction {

    /*失败*/
    FAILED("0", "失败"),

    /*成功*/
    SUCCESS("1", "成功"),

    /*成功且空*/
    EMPTY("2", "成功-空"),

    /*取消*/
    CANCEL("3", "取消"),

    ;
}
