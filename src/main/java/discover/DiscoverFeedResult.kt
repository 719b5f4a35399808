/*
 * Gson-mapped response for one feed page, pairing the News items with a next_id value under the
 * same key as DiscoverFeedRequest's nextId, a rec_id record ID and an integer type.
 */
package discover

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.quadevik.livenews.feed.export.data.News
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class DiscoverFeedResult(
    // 内容列表
    @d_2("items")
    val items: MutableList<News>,
    // 下一个起始ID
    @d_2("next_id")
    val nextId: String,
    // 推荐算法的记录ID
    @d_2("rec_id")
    val recId: String,
    @d_2("type")
    val type: Int,
)
