/*
 * Runs the related-video fetch, with its retries and pauses, on the IO dispatcher and suspends
 * until it is done.
 */
package com.quadevik.livenews.video.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VideoDetailController.fetchRelatedVideosOnIo(vid: String) {
    withContext(Dispatchers.IO) {
        fetchRelatedVideos(vid)
    }
}
