package app.feed

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/** A comment on a news, or with [commentId] and [replyUid] set, a reply to a comment. */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PostCommentRequest(
    @SerializedName("news_id") val newsId: String,
    @SerializedName("content") val content: String,
    @SerializedName("comment_id") val commentId: Long = 0L,
    @SerializedName("reply_uid") val replyUid: Long = 0L
)
