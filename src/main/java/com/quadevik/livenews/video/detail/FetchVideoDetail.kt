/*
 * Loads a video's detail in two stages. A locally stored copy is shown first if one exists. The
 * remote detail then replaces it in state and is written back to the database and to the video
 * cache as JSON. withVideo is the shared reducer step that swaps only the video field.
 */
package com.quadevik.livenews.video.detail

import com.quadevik.livenews.base.network.cache.CacheManager
import com.quadevik.livenews.base.network.cache.CacheZone
import com.quadevik.livenews.base.network.cache.config.newsListCacheKey
import com.quadevik.livenews.video.export.data.Video
import com.fenmero.framework.frame.utils.JsonUtils
import app.db.LanguageDatabase
import app.network.Result2 as Result
import app.news.video.VideoDetailRequest
import app.news.video.VideoDetailResult

internal fun withVideo(
    video: Video,
    state: VideoDetailState,
): VideoDetailState = state.copy(video = video)

internal suspend fun VideoDetailController.fetchVideoDetail(
    vid: String,
    recId: String,
) {
    // Both the local and remote copies get the caller's recId, so the value passed in overrides
    // any stored one.
    var video: Video? =
        LanguageDatabase.videoDao()?.getVideoById(vid)?.copy(recId = recId)

    video?.let { seedVideo ->
        seedVideo.toString()
        reduce { withVideo(seedVideo, this) }
    }

    val result = videoApi().videoDetail(VideoDetailRequest(vid))
    when (result) {
        is Result.Success -> {
            // A success with null data, or a failure, leaves the locally seeded video in state.
            result.value.data?.let { payload ->
                val remoteVideo = (payload as VideoDetailResult).video.copy(recId = recId)
                remoteVideo.toString()
                reduce {
                    withVideo(remoteVideo, this)
                }
                LanguageDatabase.videoDao()?.insert(remoteVideo)
                CacheManager.store(CacheZone.VIDEO.zone).put(
                    newsListCacheKey(remoteVideo.videoId),
                    JsonUtils.getInstance().toJson(remoteVideo),
                )
            }
        }
        is Result.Failure -> Unit
    }
}
