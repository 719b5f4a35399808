/*
 * Batch counterpart of DiscoverFollowBody: follows several sources in one country, where each
 * FollowTag under follow_tags gives one id and type pair.
 */
package discover

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class FollowBatchBody(
    // 国家
    @d_2("country")
    val country: String,
    @d_2("follow_tags")
    val followTags: List<FollowTag>,
)
