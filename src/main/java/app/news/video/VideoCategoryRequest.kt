/*
 * Body for the video category call, where country and lang default to empty strings when not
 * given.
 */
package app.news.video

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class VideoCategoryRequest(
    @d_2("country") val country: String = "",
    @d_2("lang") val lang: String = ""
)
