package profile

import com.google.gson.annotations.SerializedName
import com.quadevik.livenews.user.export.data.UserInfo

/** The user after the profile was completed. */
data class AddProfileResult(
    @SerializedName("user_info")
    val userInfo: UserInfo = UserInfo(),
)
