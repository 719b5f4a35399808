/*
 * Request body for TaskApi.fetchChoiceArticles, serialized by Gson as a JSON object with country
 * and lang keys.
 */
package app.task.model

import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class GetChoiceArticleRequest(
    @d_2("country") val country: String,
    @d_2("lang") val lang: String,
)
