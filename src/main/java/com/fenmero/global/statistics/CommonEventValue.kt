/*
 * Fixed string values that stat events report for actions, feedback kinds, entry sources, switch
 * states, dialog buttons, follow toggles and results. Each nested enum implements StatAction by
 * passing its constructor's value as the override, and keeps a readable label in desc beside it.
 * Entry names repeat across enums (CLOSE, EMPTY, CANCEL), so callers qualify them, e.g.
 * CommonEventValue.Result.CANCEL rather than CommonEventValue.DialogButton.CANCEL.
 */
package com.fenmero.global.statistics

import app.report.StatAction

/**
 * Action values shared by the stat events, as nested enums (CommonEventValue.Action.CLICK).
 */
object CommonEventValue {

/**
 * Events carry value, not the entry name or ordinal, so reordering entries leaves reported data
 * unchanged; desc is only a label.
 */
enum class Action(override val value: String, val desc: String) : StatAction {

    /*展示*/
    SHOW("show", "展示"),

    /*关闭*/
    CLOSE("close", "关闭"),

    /*授权*/
    AUTH("auth", "三方授权"),

    EMPTY("", ""),

    /*点击*/
    CLICK("click", "点击"),

    /*错误*/
    ERROR("error", "错误"),

    /*支付*/
    PAIED("paied", "支付"),

}

/**
 * Each value is the lower-case snake_case form of its entry name, e.g. VIEW_DETAIL reports
 * "view_detail".
 */
enum class Feedback(override val value: String, val desc: String) : StatAction {

    /**
     * 曝光
     */
    View("view", "曝光"),

    /**
     * 查看详情
     */
    VIEW_DETAIL("view_detail", "查看详情"),

    /**
     * 点赞
     */
    LIKE("like", "点赞"),

    /**
     * 取消点赞
     */
    UNLIKE("unlike", "取消点赞"),

    /**
     * 分享
     */
    SHARE("share", "分享"),

    /**
     * 收藏
     * */
    FAV("fav", "收藏"),

    /**
     * 举报
     * */
    REPORT("report", "举报"),

    /**
     * 评论
     * */
    COMMENT("comment", "评论"),

    /**
     * 故事阅读
     */
    VIEW_READING("view_reading", "故事阅读"),

    /**
     * 部分查看
     */
    VIEW_PORTION("view_portion", "部分查看"),


    /**
     * push拒绝
     */
    PUSH_REJECT("push_reject", "push拒绝"),

    /**
     * push错误
     */
    PUSH_ERROR("push_error", "push错误"),


    /**
     * 已接收
     */
    PUSH_RECEIVE("push_receive", "push已接收"),


    /**
     * 已展示
     */
    PUSH_DISPLAY("push_display", "push已展示"),

    /**
     * push点击
     */
    PUSH_CLICK("push_click", "push点击"),

    /**
     * deeplink点击
     */
    DEEPLINK_CLICK("deeplink_click", "deeplink点击"),


    /**
     * 隐藏
     */
    HIDE("hide", "隐藏"),

    /**
     * 查看标签
     */
    VIEW_TAG("view_tag", "查看标签"),

    /**
     * 下载图片
     */
    DOWNLOAD_IMAGE("download_image", "下载图片"),

    ;
}

enum class FROM(override val value: String, val desc: String) : StatAction {

    /*未知*/
    UNKNOWN("unknown", "未知"),

    /*me*/
    ME_ENTRANCE("me_entrance", "Me页面_入口"),

    /*push*/
    PUSH("push", "push=PUSH跳转"),

}

/**
 * States are digit strings, so Switch.CLOSE reports "0" while Action.CLOSE reports "close".
 */
enum class Switch(override val value: String, val desc: String) : StatAction {

    CLOSE("0", "关"),
    OPEN("1", "开"),


    ;
}

/**
 * Numbering here starts at "1", unlike Switch and Result, which start at "0".
 */
enum class DialogButton(override val value: String, val desc: String) : StatAction {
    /*确定*/
    OK("1", "确定"),

    /*取消*/
    CANCEL("2", "取消"),

    ;
}

enum class RoomFollow(override val value: String, val desc: String) : StatAction {

    /*关注*/
    FOLLOW("1", "关注"),

    /*取关*/
    UNFOLLOW("2", "取关"),

    ;
}

/**
 * Result.EMPTY reports "2", a value separate from Action.EMPTY's.
 */
enum class Result(override val value: String, val desc: String) : StatAction {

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
}
