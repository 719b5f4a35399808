/*
 * Body for readTask, holding the single news id under the news_id key.
 */
package app.news.api

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NewsTaskRequest(@SerializedName("news_id") private val newsId: String)
