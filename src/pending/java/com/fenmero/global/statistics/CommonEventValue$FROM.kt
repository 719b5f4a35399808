package com.fenmero.global.statistics

import app.report.StatAction

/**
 * The trailing comma after PUSH is legal, so entries can be appended directly.
 */
enum class `CommonEventValue$FROM`(override val value: String, val desc: String) : StatAction {

    /*未知*/
    UNKNOWN("unknown", "未知"),

    /*me*/
    ME_ENTRANCE("me_entrance", "Me页面_入口"),

    /*push*/
    PUSH("push", "push=PUSH跳转"),

}
