/*
 * Sends the completed profile to the server. On success with data, it saves the returned user
 * info, clears the needs-completion flag and sends LoginClosed; in every other case it sends
 * nothing.
 */
package com.quadevik.livenews.login

import profile.AddProfileRequest
import app.network.Result2

suspend fun LoginViewModel.submitProfile(addProfileRequest: AddProfileRequest) {
    when (val it = accountApi.addProfile(addProfileRequest)) {
        is Result2.Success -> {
            val data = it.value.data
            if (data != null) {
                accountRepository.saveUserInfo(data.userInfo)
                accountRepository.setNeedToComplete(false)
                effects.send(LoginClosed)
            }
        }
        is Result2.Failure -> {

        }
    }
}
