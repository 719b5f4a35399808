package com.quadevik.livenews.task.export

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * The daily check-in (sign_in_task of v1/assist/tasks, and the answer of v1/user/signin): a cycle
 * of [maxSignInDays] days, each with its reward; [todaySignInState] above 0 means checked in today,
 * and [signInEarnCoins] is what today's check-in earns.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class TaskSignInBean(
    @SerializedName("today_sign_in_state")
    val todaySignInState: Int = 0,

    @SerializedName("continue_sign_in_days")
    val continueSignInDays: Int = 0,

    @SerializedName("max_sign_in_days")
    val maxSignInDays: Int = 0,

    @SerializedName("total_sign_in_reward_coins")
    val totalSignInRewardCoins: Int = 0,

    @SerializedName("sign_in_days")
    val signInDays: List<SignInBean> = emptyList(),

    @SerializedName("ad_key")
    val adKey: Int = 0,

    @SerializedName("sign_in_earn_coins")
    val signInEarnCoins: Int = 0,
) : Parcelable
