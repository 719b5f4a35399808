package com.quadevik.livenews.feed.stat

import app.report.StatAction
import app.report.StatEvent

/** A tap on a button of the article screen: which [btn], on which news. */
class NewsDetailActionStatEvent(private val action: StatAction) : StatEvent("news_detail_action") {
    override fun getAction(): StatAction = action

    val btn = ValueHolder("btn")

    val newsId = ValueHolder("news_id")

    val extra = ValueHolder("extra")

    enum class Btn(override val value: String) : StatAction {
        CONTINUE_READING("continue_reading"),
        MORE("more"),
        REPORT("report"),
    }
}
