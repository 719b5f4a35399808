/*
 * Holds one featured article decoded by TaskApi.fetchChoiceArticles, mapping snake_case JSON keys
 * onto properties; imageUrl, read from imgs, is the only field that may be null.
 */
package app.task.model

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(value = ExtReflectiveTypeAdapterFactory::class)
data class ChoiceArticle(
    @d_2("news_id") val newsId: String,
    @d_2("title") val title: String,
    @d_2("revenue") val revenue: Float,
    @d_2("status") val status: Int,
    @d_2("imgs") val imageUrl: String?,
    @d_2("rec_id") val recId: String,
    @d_2("layout") val layout: Int,
)
