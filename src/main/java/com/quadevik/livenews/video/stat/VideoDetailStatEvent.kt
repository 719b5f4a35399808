package com.quadevik.livenews.video.stat

import app.report.StatAction
import app.report.StatEvent

/** How a video on its page loaded: [status], how long it took (ms), which video, from where, and the error. */
class VideoDetailStatEvent(private val status: StatAction) : StatEvent("video_detail") {
    override fun getAction(): StatAction = status

    val durationKey = ValueHolder("duration")

    val recIdKey = ValueHolder("rec_id")

    val videoIdKey = ValueHolder("vid")

    val fromKey = ValueHolder("from")

    val errorKey = ValueHolder("error")
}
