/*
 * Closed set of user actions for the login screen, so a when over it can cover every case. Login
 * buttons carry their FragmentActivity; profile edits carry the new value.
 */
package com.quadevik.livenews.login

import androidx.fragment.app.FragmentActivity

sealed class LoginIntent {
    object Close : LoginIntent()
    object Refresh : LoginIntent()
    data class OnGoogleLogin(val activity: FragmentActivity) : LoginIntent()
    data class OnFaceBookLogin(val activity: FragmentActivity) : LoginIntent()
    object Back : LoginIntent()
    data class ChoiceGender(val sex: Int) : LoginIntent()
    data class UpdateAvatar(val url: String) : LoginIntent()
    data class UpdateNickName(val nickName: String) : LoginIntent()
    data class UpdateInvitationCode(val invitationCode: String) : LoginIntent()
}
