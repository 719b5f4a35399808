/*
 * Gson-mapped request body for a page of the discover feed: count and step default to 20 and 0
 * when built in Kotlin, state is the only nullable field, and nextId uses the same next_id key
 * that DiscoverFeedResult returns.
 */
package discover

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class DiscoverFeedRequest(
    @d_2("count")
    val count: Long = 20L,
    @d_2("country")
    val country: String,
    @d_2("id")
    val id: Long,
    @d_2("lang")
    val lang: String,
    @d_2("next_id")
    val nextId: String,
    @d_2("state")
    val state: String?,
    @d_2("step")
    val step: Long = 0L,
    @d_2("type")
    val type: Int,
)
