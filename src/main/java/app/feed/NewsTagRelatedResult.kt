package app.feed

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import com.quadevik.livenews.feed.export.data.NewsTag

/** The publisher and tags of one news (v1/feed/relatedtagv2). */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NewsTagRelatedResult(
    @SerializedName("list") val list: List<NewsTag> = emptyList()
)
