/*
 * Flips the like state of the video currently in state. It updates the database, the video cache
 * and the state before telling the server. When a local database row exists, it is the base for
 * the flip, so repeated toggles start from the last stored count rather than from the copy in
 * state.
 */
package com.quadevik.livenews.video.detail

import com.quadevik.livenews.base.network.cache.CacheManager
import com.quadevik.livenews.base.network.cache.CacheZone
import com.quadevik.livenews.base.network.cache.config.videoListCacheKey
import com.quadevik.livenews.feed.export.data.LikeStatus
import com.fenmero.framework.frame.utils.JsonUtils
import app.db.LanguageDatabase
import app.network.Result2 as Result
import app.news.video.model.LikeRequest as LikeVideoRequest

internal suspend fun VideoDetailController.toggleLikeVideo(
    state: VideoDetailState,
    recId: String,
) {
    val currentVideo =
        state.video ?: return
    val localVideo =
        LanguageDatabase.videoDao()?.getVideoById(currentVideo.videoId)
    val nextVideo =
        if (localVideo != null) {
            // An unliked video becomes liked with its count raised by one. Any other status
            // becomes 0 with its count lowered by one and floored at 0, so a liked video with
            // count 0 stays at 0.
            if (localVideo.likeStatus == LikeStatus.UNLIKED.status) {
                localVideo.copy(
                    likeCount = localVideo.likeCount + 1,
                    likeStatus = 1,
                )
            } else {
                localVideo.copy(
                    likeCount =
                        (localVideo.likeCount - 1).let { count ->
                            if (count < 0) 0 else count
                        },
                    likeStatus = 0,
                )
            }
        } else if (currentVideo.likeStatus == LikeStatus.UNLIKED.status) {
            currentVideo.copy(
                likeCount = currentVideo.likeCount + 1,
                likeStatus = 1,
            )
        } else {
            currentVideo.copy(
                likeCount =
                    (currentVideo.likeCount - 1).let { count ->
                        if (count < 0) 0 else count
                    },
                likeStatus = 0,
            )
        }

    LanguageDatabase.videoDao()?.insert(nextVideo)
    CacheManager.store(CacheZone.VIDEO.zone).put(
        videoListCacheKey(nextVideo.videoId),
        JsonUtils.getInstance().toJson(nextVideo),
    )
    reduce {
        withVideo(nextVideo, this)
    }

    // likeType sends the new status, 1 after liking and 0 after unliking. The outcome is ignored,
    // so the local change stands either way.
    when (
        videoApi().likeVideo(
            LikeVideoRequest(
                recId = recId,
                vid = nextVideo.videoId,
                likeType = nextVideo.likeStatus,
            ),
        )
    ) {
        is Result.Success,
        is Result.Failure,
        -> Unit
    }
}
