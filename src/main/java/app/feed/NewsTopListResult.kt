/*
 * Gson model of a top-news page; the JSON items field fills newsList.
 */
package app.feed

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import com.quadevik.livenews.feed.export.data.News

/** The top news of a category (v1/feed/top, startuplisttop). */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NewsTopListResult(
    @SerializedName("items") val newsList: List<News> = emptyList(),
    @SerializedName("rec_id") val recId: String = "",
    @SerializedName("has_more") val hasMore: Boolean = false
) {
    companion object {
        /**
         * A null result yields a default page: null plus three news gives those three, an empty
         * recId and hasMore false.
         */
        fun withNewsList(result: NewsTopListResult?, newsList: List<News>) = (result ?: NewsTopListResult()).copy(newsList = newsList)
    }
}
