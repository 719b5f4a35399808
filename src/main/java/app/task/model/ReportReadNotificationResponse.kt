package app.task.model

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import ya.b_2
import ya.d_2

/**
 * Coins are whole Ints, while the article revenue fields are Floats.
 */
@b_2(value = ExtReflectiveTypeAdapterFactory::class)
data class ReportReadNotificationResponse(
    @d_2("reward_coin") val rewardCoin: Int,
)
