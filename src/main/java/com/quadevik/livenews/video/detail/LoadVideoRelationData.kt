/*
 * For a non-null video, this launches the related-video fetch for its id; null input does nothing.
 */
package com.quadevik.livenews.video.detail

import com.quadevik.livenews.video.export.data.Video
import kotlinx.coroutines.async

internal suspend fun VideoDetailController.loadVideoRelationData(video: Video?) {
    video?.let {
        viewModelScope.async { launchRelatedVideos(it.videoId) }.await()
    }
}
