/*
 * Starts related videos in the background and shows any video the caller already has. It then
 * fetches the detail on IO, which may replace that video twice.
 */
package com.quadevik.livenews.video.detail

import com.quadevik.livenews.video.export.data.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VideoDetailController.loadVideoAndRelated(
    vid: String,
    initialVideo: Video?,
    recId: String,
) {
    launchRelatedVideos(vid)
    initialVideo?.let { seedVideo ->
        seedVideo.toString()
        reduce { withVideo(seedVideo, this) }
    }
    withContext(Dispatchers.IO) {
        fetchVideoDetail(vid, recId)
    }
}
