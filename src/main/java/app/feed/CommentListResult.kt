/*
 * Gson model of the first page of a news item's comments, with the total count and whether more
 * pages follow.
 */
package app.feed

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import com.quadevik.livenews.feed.export.data.NewsComment

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CommentListResult(
    @SerializedName("list") val list: List<NewsComment> = emptyList(),
    @SerializedName("count") val count: Long = 0L,
    @SerializedName("has_more") val hasMore: Boolean = false
)
