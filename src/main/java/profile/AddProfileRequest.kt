/*
 * Gson request body with avatar, nickname, sex and invite code under the keys shown.
 */
package profile

import com.google.gson.annotations.SerializedName as d_2

data class AddProfileRequest(
    @d_2("avatar")
    val avatar: String,
    @d_2("nickname")
    val nickName: String,
    @d_2("sex")
    val sex: Int,
    @d_2("invite_code")
    val inviteCode: String
)
