/*
 * Holds an order_id, a ts value and one News item, serialized through
 * ExtReflectiveTypeAdapterFactory. The hasLoadSuccess flag has no key annotation.
 */
package app.news.api

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.quadevik.livenews.feed.export.data.News
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class NewsDetailResult(
    @d_2("order_id") val orderId: String,
    @d_2("ts") val ts: Long,
    @d_2("news") val news: News,
    val hasLoadSuccess: Boolean
)
