/*
 * Defines a "feedback_recommend" AnalyticsEvent that returns the StatAction given to its
 * constructor and exposes nine named value holders for item, recommendation, timing and context
 * fields. Its nested Type and From enums also implement StatAction, so either can serve as the
 * action or as a value string.
 */
package com.fenmero.global.stat

import app.report.AnalyticsEvent
import app.report.StatAction

class RecommendFeedbackStatEvent(private val action: StatAction) :
        AnalyticsEvent("feedback_recommend") {
    override fun getAction(): StatAction = action

    /**
     * Each holder is built from a fixed key string, so renaming a Kotlin property leaves the
     * reported key unchanged.
     */
    val itemIdKey = ValueHolder("item_id")

    val recIdKey = ValueHolder("rec_id")

    val durationKey = ValueHolder("duration")

    val portionKey = ValueHolder("portion")

    val typeKey = ValueHolder("type")

    val fromKey = ValueHolder("from")

    val genderKey = ValueHolder("gender")

    val valueKey = ValueHolder("value")

    val channelKey = ValueHolder("channel")

    /**
     * Each constant pairs a value string with a desc label; only value is part of StatAction.
     */
    enum class Type(override val value: String, val desc: String) : StatAction {

        NEWS("news", "新闻"), VIDEO("video", "视频"), FEED("feed", "混合内容");
    }

    /**
     * Entries sharing prefixes such as newsbar_, task_ and discover_ group related sources;
     * several desc labels simply repeat their value.
     */
    enum class From(override val value: String, val desc: String) : StatAction {

        DEFAULT("default", "默认"),

        /*新闻详情*/
        NEWS_DETAIL("news_detail", "新闻详情"),

        /*视频详情*/
        VIDEO_DETAIL("video_detail", "视频详情"),
        VIDEO_LIST("video_list", "视频列表"),
        HOME_LIST("home_list", "首页列表"),

        COMMENT_LIST("comment_list", "评论列表"),
        COMMON_PUSH("common_push", "push通知"),
        NEWSBAR_PUSH("newsbar_push", "news bar push"),
        NEWSBAR_NOTIFY_COMMON("newsbar_notify_common", "news bar notify common"),
        NEWSBAR_NOTIFY("newsbar_notify", "news bar notify"),
        FAV("fav", "收藏"),
        NOTIFICATION("notification", "通知消息"),
        SEARCH("search", "搜索"),
        TOP_STORIES("top_stories", "top stories"),
        TRENDING_NOW("trending_now", "top trending_now"),
        HEADLINES("headlines", "headlines"),
        RELATED("related", "相关新闻"),

        TRENDING("trending", "Trending"),
        MESSAGE("message", "消息"),
        SHARE("share", "分享"),
        TASK_FEATURED("task_featured", "任务-精选"),
        TASK_SHARE("task_share", "任务-分享"),

        /*discover*/
        DISCOVER_TRENDING("discover_trending", "discover_trending"),
        DISCOVER_TAG("discover_tag", "discover_tag"),
        DISCOVER_FOLLOWING("discover_following", "discover_following"),
        /**
         * The lone semicolon ends the constant list after its trailing comma.
         */
        ;
    }
}
