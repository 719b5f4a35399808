package app.news.video

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import ya.b_2
import ya.d_2

/**
 * category is a mutable property holding a read-only list of strings.
 */
@b_2(ExtReflectiveTypeAdapterFactory::class)
data class VideoCategoryResult(
    @d_2("list") var category: List<String>
)
