package com.quadevik.livenews.video.stat

import app.report.StatAction
import app.report.StatEvent

/** The related videos under a video: shown, how long they took to load (ms), for which page. */
class VideoRelatedStatEvent(private val status: Status) : StatEvent("video_related") {
    override fun getAction(): StatAction = status

    val loadTimeKey = ValueHolder("load_time")

    val recommendIdKey = ValueHolder("rec_id")

    val fromKey = ValueHolder("from")

    enum class Status(override val value: String) : StatAction {
        SUCCESS("success"),
    }
}
