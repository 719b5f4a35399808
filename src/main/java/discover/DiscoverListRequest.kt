/*
 * Paged list request in which page is the page number and count the items per page, filtered by
 * country code, language and an integer type that DiscoverListResult also carries.
 */
package discover

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class DiscoverListRequest(
    // 一页的个数
    @d_2("count")
    val count: Int,
    // 国家代码
    @d_2("country")
    val country: String,
    // 语言
    @d_2("lang")
    val lang: String,
    // 第几页
    @d_2("page")
    val page: Int,
    @d_2("type")
    val type: Int,
)
