package discover

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import ya.b_2
import ya.d_2

/**
 * One id/type pair inside FollowBatchBody, with no country of its own.
 */
@b_2(ExtReflectiveTypeAdapterFactory::class)
data class FollowTag(
    @d_2("id")
    val id: Long,
    @d_2("type")
    val type: Int,
)
