package profile

import com.google.gson.annotations.SerializedName
import com.quadevik.livenews.user.export.data.UserInfo

/** The server's answer to a provider sign-in: the user, whether the profile is complete, and a new user's reward. */
data class ThirdLoginResult(
    @SerializedName("user_info")
    val userInfo: UserInfo = UserInfo(),
    @SerializedName("is_completed")
    val isCompleted: Boolean = false,
    @SerializedName("is_reg")
    val isReg: Boolean = false,
    @SerializedName("reg_reward")
    val regReward: Int = 0,
)
