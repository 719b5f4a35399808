/*
 * Declares the Retrofit endpoints for video lists, detail, related items, categories, likes, spam
 * reports and the for-you feed. Each suspend call posts a JSON body and returns the server reply
 * as a Response2 wrapped in a Result2.
 */
package app.news.video

import app.network.Response2
import app.network.Result2
import app.news.video.model.LikeRequest
import app.news.video.model.VideoListPage
import retrofit2.http.Body
import retrofit2.http.POST

interface VideoApi {

    @POST("v1/video/list")
    suspend fun listVideos(@Body request: VideoRequest): Result2<Response2<VideoListPage>>

    @POST("v1/video/detail")
    suspend fun videoDetail(@Body request: VideoDetailRequest): Result2<Response2<VideoDetailResult>>

    @POST("v1/video/related")
    suspend fun relatedVideos(@Body request: VideoRelatedRequest): Result2<Response2<VideoListPage>>

    @POST("v1/video/category")
    suspend fun videoCategory(@Body request: VideoCategoryRequest): Result2<Response2<VideoCategoryResult>>

    @POST("v1/video/like")
    suspend fun likeVideo(@Body request: LikeRequest): Result2<Response2<Any>>

    @POST("v1/user/reportspam")
    suspend fun reportSpam(@Body request: ReportRequest): Result2<Response2<Any>>

    /**
     * Takes the same VideoRequest as listVideos, so paging and filter fields are sent the same
     * way.
     */
    @POST("v1/video/foryou")
    suspend fun forYouVideos(@Body request: VideoRequest): Result2<Response2<VideoListPage>>
}
