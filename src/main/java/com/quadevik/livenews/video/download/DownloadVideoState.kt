package com.quadevik.livenews.video.download

import com.airbnb.mvrx.MavericksState
import com.quadevik.livenews.video.export.data.DownloadVideo

/** The downloads list: its rows, and whether a load runs ([loading]) or has finished ([loaded]). */
data class DownloadVideoState(
    val list: List<DownloadVideo> = emptyList(),
    val loading: Boolean = false,
    val loaded: Boolean = false,
) : MavericksState
