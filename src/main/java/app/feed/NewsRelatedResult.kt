package app.feed

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import com.quadevik.livenews.feed.export.data.News

/** The news related to one news (v1/feed/relatedv3). */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NewsRelatedResult(
    @SerializedName("items") val items: List<News> = emptyList(),
    @SerializedName("rec_id") val recId: String = ""
)
