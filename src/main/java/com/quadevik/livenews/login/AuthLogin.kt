/*
 * Signs the user in with a third-party token and turns the server's answer into login effects. It
 * takes an invitation code from the invite store, sends the request through accountApi, and hides
 * loading first in every outcome. A success with data opens a per-user Room database, stores the
 * user info, completion flag and login type, and sends LoginSuccess. Missing data or a failure
 * sends LoginFailure and shows a toast instead.
 */
package com.quadevik.livenews.login

import android.util.Log
import androidx.room.Room
import com.fenmero.ads.admob.RewardAdManager
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.db.LiveNewsPrivateDatabase
import com.quadevik.livenews.login.data.ThirdType
import app.db.LanguageDatabase
import invite.InviteDataStore
import profile.ThirdLoginRequest
import app.network.Result2

suspend fun LoginViewModel.authLogin(authType: ThirdType, token: String) {
    // Falls back to an empty code when the stored type is not invite or no data is stored.
    val invitationCode = if (InviteDataStore().getType() == "invite" && InviteDataStore().getData() != null)
        InviteDataStore().getData().toString() else ""
    when (val it = accountApi.thirdLogin(
        ThirdLoginRequest(
            authType.value,
            token,
            invitationCode
        )
    )) {
        is Result2.Success -> {
            val data = it.value.data
            if (data != null) {
                effects.send(BaseEffect.HideLoading)
                Log.e("initDB", "uid = " + data.userInfo.uid)
                // The database name ends with the uid, so uid 42 opens livenews_user_v20_42, and
                // each account keeps its own file.
                LanguageDatabase.db = Room.databaseBuilder(
                    AppUtils.getContext(),
                    LiveNewsPrivateDatabase::class.java,
                    "livenews_user_v20_" + data.userInfo.uid
                ).build()
                accountRepository.saveUserInfo(data.userInfo)
                accountRepository.setNeedToComplete(!data.isCompleted)
                accountRepository.userStorage.loginType = authType.value
                RewardAdManager.getInstance()
                    .lastAdKey = data.userInfo.uid.toString()
                effects.send(
                    LoginSuccess(
                        gotoProfile = !data.isCompleted,
                        data.isReg,
                        regReward = data.regReward
                    )
                )
                // The logged-in flag is the negation of what taskService.execute returns, and it
                // is set only after LoginSuccess has been sent.
                userService.setLoggedIn(!taskService.execute())
            } else {
                effects.send(BaseEffect.HideLoading)
                effects.send(LoginFailure(AppUtils.getString(R.string.account_login_failed)))
                toast.ToastUtils.show(R.string.account_login_failed)
            }
        }
        is Result2.Failure -> {
            effects.send(BaseEffect.HideLoading)
            // Only server code 6010 picks the limit message; every other failure uses the generic
            // one.
            if (it.error.serverCode == 6010) {
                effects.send(LoginFailure(AppUtils.getString(R.string.account_login_failed_with_limit)))
                toast.ToastUtils.show(R.string.account_login_failed_with_limit)
            } else {
                effects.send(LoginFailure(AppUtils.getString(R.string.account_login_failed)))
                toast.ToastUtils.show(R.string.account_login_failed)
            }
        }
    }
}
