package com.quadevik.livenews.user.export.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * The signed-in user as the server describes it (v1/user/myprofile, and user_info of the sign-in
 * and profile answers). uid 0 is nobody.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserInfo(
    @SerializedName("uid")
    val uid: Long = 0L,

    @SerializedName("nickname")
    val nickName: String = "",

    @SerializedName("avatar")
    val avatar: String? = null,
)
