/*
 * Body for the video detail call, sending one vid field.
 */
package app.news.video

import com.google.gson.annotations.SerializedName as d_2

data class VideoDetailRequest(
    @d_2("vid") val vid: String = ""
)
