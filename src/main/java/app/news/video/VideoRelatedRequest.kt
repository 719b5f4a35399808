/*
 * Body for the related videos call, sending vid, which defaults to an empty string.
 */
package app.news.video

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class VideoRelatedRequest(
    @d_2("vid") val vid: String = ""
)
