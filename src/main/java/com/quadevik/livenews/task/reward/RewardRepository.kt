package com.quadevik.livenews.task.reward

import app.network.Result2
import com.quadevik.livenews.user.export.data.InviteInfo
import http.HttpServiceDelegate
import user.api.UserApi

/** The signed-in user's invitation (v1/user/invite) for the new-user reward page. */
class RewardRepository {

    private val userApi by HttpServiceDelegate(UserApi::class.java)

    /** The invitation, or null when it could not be loaded (e.g. nobody is signed in). */
    suspend fun getInviteInfo(): InviteInfo? = (userApi().fetchInviteInfo() as? Result2.Success)?.value?.data
}
