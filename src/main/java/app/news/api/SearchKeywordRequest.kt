/*
 * Body for searchNews and searchVideos; the parameter object is nullable, but the search word is
 * required.
 */
package app.news.api

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SearchKeywordRequest(
        @SerializedName("search") private val search: SearchRequestParams?,
        @SerializedName("search_word") private val searchWord: String,
)
