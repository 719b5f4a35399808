package app.news.video.model

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.quadevik.livenews.video.export.data.Video
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

/**
 * One page of videos (v1/video/list, v1/video/foryou, v1/video/related). [nextId] and [hasMore]
 * drive the next load; [recId] is stamped onto the videos of the page.
 */
@b_2(ExtReflectiveTypeAdapterFactory::class)
data class VideoListPage(
    @d_2("items") val videos: List<Video> = emptyList(),
    @d_2("rec_id") val recId: String = "",
    @d_2("next_id") val nextId: String = "",
    @d_2("has_more") val hasMore: Boolean = false,
)
