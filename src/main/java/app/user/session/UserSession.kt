/*
 * Keeps the signed-in user's details both in local UserStorage and in the UserService looked up
 * through ARouter when a session is created.
 */
package app.user.session

import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.user.export.UserService
import com.quadevik.livenews.user.export.data.UserInfo

class UserSession {

    val userStorage = UserStorage()
    val userService: UserService = ARouter.getInstance().navigation(UserService::class.java)

    /**
     * Only the uid, nickname and avatar are stored locally.
     */
    fun saveUserInfo(userInfo: UserInfo) {
        userStorage.uid = userInfo.uid
        userStorage.name = userInfo.nickName
        userStorage.avatarUrl = userInfo.avatar

        userService.setUserInfo(userInfo)
    }

    fun setNeedToComplete(needToComplete: Boolean) {
        userStorage.needToComplete = needToComplete
    }
}
