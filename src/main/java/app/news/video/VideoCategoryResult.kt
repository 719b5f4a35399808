/*
 * Holds the category names from the category endpoint, which Gson reads from the list key.
 */
package app.news.video

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class VideoCategoryResult(
    @d_2("list") var category: List<String>
)
