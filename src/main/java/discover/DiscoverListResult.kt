/*
 * Gson-mapped response for a discover list page: the NewsTag entries under the "list" key,
 * alongside an integer type that DiscoverListRequest also sends.
 */
package discover

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.quadevik.livenews.feed.export.data.NewsTag
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class DiscoverListResult(
    @d_2("list")
    val list: MutableList<NewsTag>,
    @d_2("type")
    val type: Int,
)
