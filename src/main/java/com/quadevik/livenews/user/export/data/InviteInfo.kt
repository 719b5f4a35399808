package com.quadevik.livenews.user.export.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/** The user's invitation (v1/user/invite): the code and link to share, and what inviting earned. */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class InviteInfo(
    @SerializedName("invite_code")
    val inviteCode: String = "",

    @SerializedName("invite_url")
    val inviteUrl: String = "",

    @SerializedName("invited_count")
    val invitedCount: Int = 0,

    @SerializedName("invite_reward")
    val inviteReward: Int = 0,
)
