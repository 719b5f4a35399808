/*
 * Requests related videos for a video id and retries until a response carries data. It then stamps
 * each video with the page's recId and reduces both the list and that recId into the detail state.
 */
package com.quadevik.livenews.video.detail

import com.quadevik.livenews.video.export.data.Video
import kotlinx.coroutines.delay
import app.network.Result2 as Result
import app.news.video.VideoRelatedRequest
import app.news.video.model.VideoListPage

private fun VideoDetailState.withRelatedVideos(
    result: Result.Success<app.network.Response2<VideoListPage>>,
    list: List<Video>,
): VideoDetailState =
    copy(
        recId = (result.value.data as VideoListPage).recId,
        relatedVideos = list,
    )

internal suspend fun VideoDetailController.fetchRelatedVideos(
    vid: String,
) {
    val attempts = 1..3
    var success: Result.Success<app.network.Response2<VideoListPage>>? = null
    // Up to three attempts, pausing after each one that brings no data.
    for (attempt in attempts) {
        val response = videoApi().relatedVideos(VideoRelatedRequest(vid))
        if (response is Result.Success && response.value.data != null) {
            success = response
            break
        }
        delay(100L)
    }
    // If all three attempts fail or return null data, the function returns without touching state,
    // so any related videos already shown stay as they are.
    val result = success ?: return

    val videoPage = result.value.data as VideoListPage
    // Each video carries the page-level recId, so later actions on a related video refer to this
    // recommendation page.
    val relatedVideos =
        videoPage.videos.map { it.copy(recId = videoPage.recId) }
    reduce { withRelatedVideos(result, relatedVideos) }
}
