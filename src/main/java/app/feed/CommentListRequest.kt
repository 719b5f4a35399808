package app.feed

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/** The first page of the comments of a news. */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CommentListRequest(
    @SerializedName("news_id") val newsId: String,
    @SerializedName("count") val count: Int = 20
)
