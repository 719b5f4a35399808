/*
 * Gson login body pairing a platform with its third_token; only inviteCode is nullable.
 */
package profile

import com.google.gson.annotations.SerializedName as d_2

data class ThirdLoginRequest(
    @d_2("platform")
    val platform: String,

    @d_2("third_token")
    val thirdToken: String,

    @d_2("invite_code")
    val inviteCode: String?
)
