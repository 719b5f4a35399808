package com.quadevik.livenews.feed.stat

import app.report.StatAction

/** How a detail page's content loaded; the video page reports these statuses (VideoDetailStatEvent). */
class NewsDetailStatEvent {
    enum class Status(override val value: String) : StatAction {
        Success("success"),
        Error("error"),
    }
}
