package userdata

import com.google.gson.annotations.SerializedName

/** Binds the inviter's code to the signed-in user. */
data class BindInviteRequest(
    @SerializedName("invite_code")
    val inviteCode: String,
)
