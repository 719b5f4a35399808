package app.feed

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/** [likeType] 1 likes the news, 0 takes the like back. */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class LikeNewsRequest(
    @SerializedName("news_id") val newsId: String,
    @SerializedName("rec_id") val recId: String?,
    @SerializedName("like_type") val likeType: Int
)
