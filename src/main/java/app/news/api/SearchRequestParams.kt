package app.news.api

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/** The region of a search and how many results one page holds. */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SearchRequestParams(
    @SerializedName("count") val count: Int,
    @SerializedName("country") val country: String,
    @SerializedName("lang") val lang: String
)
