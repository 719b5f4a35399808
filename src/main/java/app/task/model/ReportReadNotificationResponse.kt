/*
 * Reply of TaskApi.reportReadNotification, exposing the server's integer reward_coin value as the
 * Kotlin property rewardCoin.
 */
package app.task.model

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(value = ExtReflectiveTypeAdapterFactory::class)
data class ReportReadNotificationResponse(
    @d_2("reward_coin") val rewardCoin: Int,
)
