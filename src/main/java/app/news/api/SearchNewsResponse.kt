/*
 * Payload of searchNews and searchMoreNews: the matched News items plus rec_id and is_next, the
 * latter an Int rather than a Boolean. Its rec_id uses the same key SearchMoreRequest sends.
 */
package app.news.api

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.quadevik.livenews.feed.export.data.News

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SearchNewsResponse(
    @SerializedName("rec_id") var recId: String,
    @SerializedName("is_next") var isNext: Int,
    @SerializedName("search_news") var searchNews: List<News>
)
