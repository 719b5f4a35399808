/*
 * One id and type pair inside the follow_tags array of FollowBatchBody, mapped by Gson through the
 * factory named on the class.
 */
package discover

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class FollowTag(
    @d_2("id")
    val id: Long,
    @d_2("type")
    val type: Int,
)
