package com.fenmero.global.statistics

import app.report.StatAction

/**
 * Values are numeric strings: "1" for OK, "2" for cancel.
 */
enum class `CommonEventValue$DialogButton`(override val value: String, val desc: String) : StatAction {
    /*确定*/
    OK("1", "确定"),

    /*取消*/
    CANCEL("2", "取消"),

    ;
}
