/*
 * Holds the new-user bonus prompt data, read from JSON by Gson and passed between components as a
 * Parcelable. It covers coin text labels, login and invite completion flags, open and timing
 * settings, a deep link, and the prompt's title, content and button text.
 */
package com.quadevik.livenews.task.export

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * Gson uses the named factory here instead of its default adapter. The Kotlin defaults apply when
 * the class is constructed in code. The timing defaults come to 30000 and 86400000, which are 30 s
 * and 24 h if read as milliseconds. Both `isOpen` and `isEmpty` default to true.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class NewUserReward(
    @SerializedName("login_coin_text")
    val loginCoinText: String? = null,

    @SerializedName("invite_coin_text")
    val inviteCoinText: String? = null,

    @SerializedName("all_coin_text")
    val allCoinText: String? = null,

    @SerializedName("login_status")
    val loginStatus: Boolean = false,

    @SerializedName("invite_status")
    val inviteStatus: Boolean = false,

    @SerializedName("is_cash_out")
    val isCashOut: Boolean = false,

    @SerializedName("open_range")
    val openRange: Int = 0,

    @SerializedName("is_open")
    val isOpen: Boolean = true,

    @SerializedName("first_open_time")
    val firstOpenTime: Int = 30*1000,

    @SerializedName("interval_time")
    val intervalTime: Int = 24*60*60*1000,

    @SerializedName("deep_link")
    val deepLink: String = "/reward/new",

    @SerializedName("title")
    val title: String = "New user Bonus",

    @SerializedName("content")
    val content: String = "Just two steps to get $0.16 \ncredit amount, withdraw \nimmediately",

    @SerializedName("button_text")
    val buttonText: String = "Join now",

    @SerializedName("is_empty")
    val isEmpty: Boolean = true
) : Parcelable
