/*
 * Request body selecting one discover entry by id and type for a given country, carrying the same
 * three fields as DiscoverFollowBody.
 */
package discover

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class DiscoverInfoRequest(
    // 国家
    @d_2("country")
    val country: String,
    @d_2("id")
    val id: Long,
    @d_2("type")
    val type: Int,
)
