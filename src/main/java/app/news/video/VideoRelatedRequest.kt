package app.news.video

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import ya.b_2
import ya.d_2

/**
 * vid defaults to an empty string, allowing no-argument construction.
 */
@b_2(ExtReflectiveTypeAdapterFactory::class)
data class VideoRelatedRequest(
    @d_2("vid") val vid: String = ""
)
