/*
 * Starts the related-video fetch in viewModelScope without waiting for it to finish.
 */
package com.quadevik.livenews.video.detail

import kotlinx.coroutines.launch

internal fun VideoDetailController.launchRelatedVideos(vid: String) {
    viewModelScope.launch {
        fetchRelatedVideosOnIo(vid)
    }
}
