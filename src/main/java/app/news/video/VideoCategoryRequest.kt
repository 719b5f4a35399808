package app.news.video

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import ya.b_2
import ya.d_2

/**
 * Both fields default to empty strings, so no-argument construction compiles.
 */
@b_2(ExtReflectiveTypeAdapterFactory::class)
data class VideoCategoryRequest(
    @d_2("country") val country: String = "",
    @d_2("lang") val lang: String = ""
)
