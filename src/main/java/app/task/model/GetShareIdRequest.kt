/*
 * Body for TaskApi.fetchShareId, naming the article by its news_id key so the server can return a
 * share identifier.
 */
package app.task.model

import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@b_2(value = ExtReflectiveTypeAdapterFactory::class)
data class GetShareIdRequest(@d_2("news_id") val newsId: String)
