package app.news.video.model

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

/**
 * Body of v1/video/like: [likeType] 1 likes the video, 0 takes the like back.
 */
@b_2(ExtReflectiveTypeAdapterFactory::class)
data class LikeRequest(
    @d_2("rec_id") val recId: String,
    @d_2("vid") val vid: String,
    @d_2("like_type") val likeType: Int,
)
