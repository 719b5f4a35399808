/*
 * Mavericks state holding optional invite, user and wallet info, each null by default, and an
 * unread count that starts at zero.
 */
package user

import com.airbnb.mvrx.MavericksState
import com.quadevik.livenews.user.export.data.InviteInfo
import com.quadevik.livenews.user.export.data.UserInfo
import com.quadevik.livenews.user.export.data.WalletInfo

data class UserState(
    val inviteInfo: InviteInfo? = null,
    val unReadMsgNum: Int = 0,
    val userInfo: UserInfo? = null,
    val walletInfo: WalletInfo? = null
) : MavericksState
