package com.fenmero.global.statistics

import app.report.StatAction

/**
 * Follow is "1" and unfollow "2". No value is zero.
 */
enum class `CommonEventValue$RoomFollow`(override val value: String, val desc: String) : StatAction {

    /*关注*/
    FOLLOW("1", "关注"),

    /*取关*/
    UNFOLLOW("2", "取关"),

    ;
}
