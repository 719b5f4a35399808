package com.quadevik.livenews.video.stat

import app.report.StatAction
import app.report.StatEvent

/** A video list's load: pull-to-refresh or load-more, of which category, and how long it took (ms). */
class VideoStatEvent(private val action: Action) : StatEvent("video_list") {
    override fun getAction(): StatAction = action

    val category = ValueHolder("category")

    val duration = ValueHolder("duration")

    enum class Action(override val value: String) : StatAction {
        ACTION_REFRESH("refresh"),
        ACTION_MORE("more"),
    }
}
