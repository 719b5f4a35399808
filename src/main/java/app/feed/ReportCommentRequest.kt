/*
 * Request body that reports one comment, identified only by its numeric comment id.
 */
package app.feed

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ReportCommentRequest(
    @SerializedName("comment_id") val commentId: Long
)
