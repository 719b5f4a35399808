package com.quadevik.livenews.video.detail

import com.airbnb.mvrx.MavericksState
import com.quadevik.livenews.video.export.data.Video

/**
 * The video page: the video shown (the stored copy first, then the server's), the related videos
 * with the [recId] of their page, and whether the video is among the downloads.
 */
data class VideoDetailState(
    val video: Video? = null,
    val recId: String = "",
    val relatedVideos: List<Video> = emptyList(),
    val isDownloaded: Boolean = false,
) : MavericksState
