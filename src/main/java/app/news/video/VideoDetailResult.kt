/*
 * Holds the detail reply with order_id, ts and the Video, while hasLoadSuccess has no
 * SerializedName annotation and starts as false.
 */
package app.news.video

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.quadevik.livenews.video.export.data.Video
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class VideoDetailResult(
    @d_2("order_id") var orderId: String,
    @d_2("ts") var ts: Long,
    @d_2("video") var video: Video,
    var hasLoadSuccess: Boolean = false
)
