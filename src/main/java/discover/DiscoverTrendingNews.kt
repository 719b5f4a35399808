/*
 * Trending-news section of the discover index: a Gson-mapped list of News plus an optional rec_id,
 * which also serves as a DiffableItem. Its diff checks compare only the list size and rec_id,
 * never the News entries themselves.
 */
package discover

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.quadevik.livenews.feed.export.data.DiffableItem
import com.quadevik.livenews.feed.export.data.News
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

/**
 * 发现 - 热门
 */
@b_2(ExtReflectiveTypeAdapterFactory::class)
data class DiscoverTrendingNews(
    // 内容列表
    @d_2("list")
    val list: MutableList<News>,
    // 推荐算法的记录ID
    @d_2("rec_id")
    val recId: String?,
) : DiffableItem {
    override val uniqueId: String
        get() = ""

    /**
     * Always false, whatever the other item's type or content.
     */
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return false
    }

    /**
     * A non-DiscoverTrendingNews argument fails the safe cast and gives false. Otherwise, two
     * lists of 10 items with recId "a" on both sides count as equal even when every News entry
     * differs.
     */
    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        val oldItem = newItem as? DiscoverTrendingNews ?: return false
        // list may be left null by deserialization
        if (oldItem.list?.size != list.size) {
            return false
        }
        // Data-class equality on nullable strings, so two null recIds count as equal, while null
        // and "a" do not.
        return recId == oldItem.recId
    }

    /**
     * Prints only recId and the list size, for example DiscoverTrendingNews(recId='r1', size=10),
     * so News contents never show up in logs.
     */
    override fun toString(): String {
        return "DiscoverTrendingNews(recId='$recId', size=${list.size})"
    }
}
