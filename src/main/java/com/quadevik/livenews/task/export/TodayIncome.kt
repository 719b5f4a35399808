package com.quadevik.livenews.task.export

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/** Today's earnings (v1/task/todayincome): coins earned today, minutes read today, the balance. */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class TodayIncome(
    @SerializedName("today_coins")
    val todayCoins: Int = 0,

    @SerializedName("today_read_min")
    val todayReadMin: Int = 0,

    @SerializedName("remain_coins")
    val remainCoins: Int = 0,
)
