/*
 * Sets isDownloaded from whether the download table holds a row for this video id; a missing DAO
 * counts as false.
 */
package com.quadevik.livenews.video.detail

import com.quadevik.livenews.video.export.data.Video
import app.db.LanguageDatabase

internal suspend fun VideoDetailController.queryVideoDownloaded(video: Video) {
    val isDownloaded = LanguageDatabase.downloadVideoDao()?.findVideo(video.videoId) != null
    reduce {
        copy(isDownloaded = isDownloaded)
    }
}
