package com.quadevik.livenews.discover.stat

import app.report.StatAction
import app.report.StatEvent

/** The Discover page's loads (first load, pull to refresh, next page): item count and duration. */
class DiscoverStatEvent(private val action: Action) : StatEvent("discover") {
    override fun getAction(): StatAction = action

    val count = ValueHolder("count")

    val from = ValueHolder("from")

    val costTime = ValueHolder("cost_time")

    val hasFollow = ValueHolder("has_follow")

    enum class Action(override val value: String) : StatAction {
        NONE(""),
        INIT("init"),
        ACTION_REFRESH("refresh"),
        ACTION_MORE("more"),
    }
}
