/*
 * Request body for following one source, named by its id and type within a country; FollowTag
 * holds the same id and type pair without the country.
 */
package discover

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class DiscoverFollowBody(
    // 关注源ID
    @d_2("id")
    val id: Long,
    @d_2("type")
    val type: Int,
    // 国家
    @d_2("country")
    val country: String,
)
