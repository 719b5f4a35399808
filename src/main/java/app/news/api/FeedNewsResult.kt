/*
 * Holds one feed page read through ExtReflectiveTypeAdapterFactory: a rec_id, a has_more flag and
 * the items list. The timestamp field carries no key annotation.
 */
package app.news.api

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.quadevik.livenews.feed.export.data.News
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class FeedNewsResult(
    @d_2("rec_id") val recId: String,
    @d_2("has_more") val hasMore: Boolean,
    @d_2("items") val news: List<News>,
    val timestamp: Long
) {
    /**
     * Leaves out the news list and timestamp, so printing a result never dumps every item.
     */
    override fun toString(): String {
        return "FeedNewsResult(recId='$recId', hasMore=$hasMore)"
    }
}
