package app.feed

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/** The comments after [lastId]; with [commentId] set, the replies of that comment. */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MoreCommentsRequest(
    @SerializedName("news_id") val newsId: String,
    @SerializedName("last_id") val lastId: Long,
    @SerializedName("comment_id") val commentId: Long = 0L,
    @SerializedName("count") val count: Int = 20
)
