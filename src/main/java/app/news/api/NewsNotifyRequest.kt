/*
 * Body for getNewsNotify. Every field has a default, so NewsNotifyRequest() builds a request with
 * count 10 and empty country and lang strings.
 */
package app.news.api

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NewsNotifyRequest(
        @SerializedName("count") private val count: Int = 10,
        @SerializedName("country") private val country: String = "",
        @SerializedName("lang") private val lang: String = "",
)
