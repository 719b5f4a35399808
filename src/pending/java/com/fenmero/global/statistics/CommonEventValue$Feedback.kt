package com.fenmero.global.statistics

import app.report.StatAction

/**
 * View breaks the upper-case naming, but its value is still the lower-case "view". Code that uses
 * name instead of value would see the mixed-case spelling.
 */
enum class `CommonEventValue$Feedback`(override val value: String, val desc: String) : StatAction {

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

    /**
     * The semicolon after the last entry ends the list, so new feedback actions go above it.
     */
    ;
}
