package app.task.model

import ya.b_2
import ya.d_2
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Sends only country and lang; the reward comes back as NewUserReward.
 */
@b_2(value = ExtReflectiveTypeAdapterFactory::class)
data class GetNewUserReward(
    @d_2("country") val country: String,
    @d_2("lang") val lang: String,
)
