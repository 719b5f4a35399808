package app.news.video

import app.network.Response2
import app.network.Result2
import app.news.video.model.LikeRequest
import app.news.video.model.VideoListPage
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2

/**
 * Every call suspends and returns Result2 wrapping Response2; like and spam reports use an Any
 * payload.
 */
interface VideoApi {

    @o_2("v1/video/list")
    suspend fun listVideos(@a_2 request: VideoRequest): Result2<Response2<VideoListPage>>

    @o_2("v1/video/detail")
    suspend fun videoDetail(@a_2 request: VideoDetailRequest): Result2<Response2<VideoDetailResult>>

    @o_2("v1/video/related")
    suspend fun relatedVideos(@a_2 request: VideoRelatedRequest): Result2<Response2<VideoListPage>>

    @o_2("v1/video/category")
    suspend fun videoCategory(@a_2 request: VideoCategoryRequest): Result2<Response2<VideoCategoryResult>>

    @o_2("v1/video/like")
    suspend fun likeVideo(@a_2 request: LikeRequest): Result2<Response2<Any>>

    @o_2("v1/user/reportspam")
    suspend fun reportSpam(@a_2 request: ReportRequest): Result2<Response2<Any>>

    /**
     * Same request and page types as listVideos, so only the path differs.
     */
    @o_2("v1/video/foryou")
    suspend fun forYouVideos(@a_2 request: VideoRequest): Result2<Response2<VideoListPage>>
}
