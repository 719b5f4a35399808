package com.quadevik.livenews.video.repository

/** How a video list's rows play: only when their play icon is tapped, or the row in view as the list scrolls. */
enum class VideoPlayType(val type: Int) {
    ClickPlay(0),
    ScrollPlay(1),
}
