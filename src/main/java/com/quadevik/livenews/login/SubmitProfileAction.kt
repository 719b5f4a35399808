/*
 * Copies the profile fields from the current state into an AddProfileRequest, then starts
 * submitProfile on the IO dispatcher. Because the request is built before the launch, later state
 * changes do not affect it, and invoke returns at once.
 */
package com.quadevik.livenews.login

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import profile.AddProfileRequest

class SubmitProfileAction(private val viewModel: LoginViewModel) : (LoginViewState) -> Unit {
    override fun invoke(state: LoginViewState) {
        val completeInformation = state.completeInformation
        val request = AddProfileRequest(
            completeInformation.url,
            completeInformation.nickName,
            completeInformation.sex,
            completeInformation.inviteCode
        )
        viewModel.launch(Dispatchers.IO) {
            viewModel.submitProfile(request)
        }
    }
}
