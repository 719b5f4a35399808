/*
 * Describes one shareable article from the list returned by TaskApi.fetchShareArticles, including
 * how often it was shared and its total revenue. Unlike ChoiceArticle, imageUrl here is non-null.
 * Because every property is a val, the companion builds a changed copy instead of altering the
 * article.
 */
package app.task.model

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(value = ExtReflectiveTypeAdapterFactory::class)
data class ShareArticle(
    @d_2("news_id") val newsId: String,
    @d_2("title") val title: String,
    @d_2("status") val status: Int,
    @d_2("shared_times") val sharedTimes: Int,
    @d_2("all_revenue") val allRevenue: Float,
    @d_2("imgs") val imageUrl: String,
    @d_2("rec_id") val recId: String,
    @d_2("layout") val layout: Int,
) {
    companion object {
        // Same article with its status set to 2.
        fun copyReset(shareArticle: ShareArticle): ShareArticle {
            // Arguments are positional, so their order must match the constructor; only the third
            // argument, status, differs from the source article.
            return ShareArticle(
                shareArticle.newsId,
                shareArticle.title,
                2,
                shareArticle.sharedTimes,
                shareArticle.allRevenue,
                shareArticle.imageUrl,
                shareArticle.recId,
                shareArticle.layout,
            )
        }
    }
}
