/*
 * Reports a video as spam through the video API. A loading effect wraps the call, and a success or
 * failure toast follows it.
 */
package com.quadevik.livenews.video.detail

import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.base.R
import com.quadevik.livenews.video.export.data.Video
import app.network.Result2 as Result
import app.news.video.ReportRequest

internal suspend fun VideoDetailController.reportVideo(
    recId: String,
    video: Video,
) {
    effects.send(BaseEffect.ShowLoading)
    // The video id travels in reportText, alongside the caller's recId and the current user id.
    val result =
        videoApi().reportSpam(
            ReportRequest(
                uid = userService.userId!!,
                recId = recId,
                reportText = video.videoId,
            ),
        )
    effects.send(BaseEffect.HideLoading)
    when (result) {
        is Result.Success -> {
            effects.send(BaseEffect.ShowToast(R.string.report_success))
        }

        is Result.Failure -> {
            effects.send(BaseEffect.ShowToast(R.string.report_fail))
        }
    }
}
