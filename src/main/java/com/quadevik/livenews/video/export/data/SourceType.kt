package com.quadevik.livenews.video.export.data

/**
 * Where a video is played from ([Video.sourceType]): our own stream, or a YouTube id in
 * [Video.sourceId] that the YouTube player cues.
 */
enum class SourceType(val type: Int) {
    VIDEO(0),
    YOUTUBE(1),
}
