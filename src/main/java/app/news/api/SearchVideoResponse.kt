package app.news.api

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.quadevik.livenews.video.export.data.SearchVideo

/** One page of a video search; [recId] continues it in v1/search/morevideos, [nextCount] videos remain. */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SearchVideoResponse(
    @SerializedName("videos") val videos: List<SearchVideo> = emptyList(),
    @SerializedName("next_count") val nextCount: Int = 0,
    @SerializedName("rec_id") val recId: String = ""
)
