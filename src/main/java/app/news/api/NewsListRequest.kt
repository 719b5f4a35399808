/*
 * Request body for the top, top-stories and headlines posts in FeedApi. Only country, lang, state
 * and city lack defaults, so a caller may pass just those four.
 */
package app.news.api

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * All fields are private vals, so they are visible only through serialization, equals and
 * toString.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NewsListRequest(
        @SerializedName("rec_id") private val recId: String = "",
        @SerializedName("page") private val page: Int = 1,
        @SerializedName("count") private val count: Int = 20,
        @SerializedName("cate_id") private val cateId: Int = 0,
        @SerializedName("country") private val country: String,
        @SerializedName("lang") private val lang: String,
        @SerializedName("state") private val state: String?,
        @SerializedName("city") private val city: String?,
        @SerializedName("step") private val step: Long = 0L
)
