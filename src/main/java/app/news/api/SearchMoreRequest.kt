/*
 * Body for the more-news and more-videos calls. It swaps the search word for a required rec_id
 * alongside the nullable parameters.
 */
package app.news.api

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SearchMoreRequest(
        @SerializedName("search") private val search: SearchRequestParams?,
        @SerializedName("rec_id") private val recId: String,
)
