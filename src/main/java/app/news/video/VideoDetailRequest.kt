package app.news.video

import ya.d_2

/**
 * vid defaults to an empty string, so VideoDetailRequest() compiles without arguments.
 */
data class VideoDetailRequest(
    @d_2("vid") val vid: String = ""
)
