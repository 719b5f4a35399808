package com.fenmero.global.statistics

import app.report.StatAction

enum class `CommonEventValue$Switch`(override val value: String, val desc: String) : StatAction {

    /**
     * Off is "0" and on is "1", both as strings.
     */
    CLOSE("0", "关"),
    OPEN("1", "开"),


    ;
}
