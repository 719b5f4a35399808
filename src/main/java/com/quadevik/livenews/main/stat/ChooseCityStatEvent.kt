/*
 * Defines the set_region_city analytics event, whose action records whether the city came from
 * search, location or the popular list.
 */
package com.quadevik.livenews.main.stat

import app.report.AnalyticsEvent
import app.report.StatAction
import app.report.StatEvent

class ChooseCityStatEvent(private val action: Action) : StatEvent("set_region_city") {
    override fun getAction(): StatAction = action

    val contentParam = ValueHolder("content")

    /**
     * Each action overrides the StatAction value and adds a desc label.
     */
    enum class Action(override val value: String, val desc: String) : StatAction{
        SEARCH("search", "搜索选择"),
        GEO("geo", "定位选择"),
        POPULAR("popular", "热门选择")
    }
}
