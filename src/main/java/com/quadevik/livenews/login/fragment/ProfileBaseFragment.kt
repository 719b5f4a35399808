/*
 * Edits the profile kept in the activity-scoped LoginViewModel. The state's completeInformation
 * fills the nickname once. Each edit or choice then goes back as an intent, and updateProfile
 * marks the chosen gender.
 */
package com.quadevik.livenews.login.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.dialog.DialogActionHandler
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.databinding.FragmentProfileBaseBinding
import com.quadevik.livenews.login.LoginIntent
import com.quadevik.livenews.login.LoginViewModel

/**
 * The profile completion after a first sign-in: nickname, gender and an invite code go to
 * v1/user/addprofile on submit; skip leaves the profile as it is.
 */
class ProfileBaseFragment : BaseFragment<FragmentProfileBaseBinding>() {

    val viewModel: LoginViewModel by activityViewModel()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentProfileBaseBinding.inflate(inflater, container, false)

    override fun initViews() {
        // The text is set before the watcher below is added, so this prefill is not sent back as
        // UpdateNickName.
        withState(viewModel) { binding.nicknameEt.setText(it.completeInformation.nickName) }
        binding.nicknameEt.doAfterTextChanged { viewModel.handleAction(LoginIntent.UpdateNickName(it.toString())) }
        binding.inviteCodeEt.doAfterTextChanged { viewModel.handleAction(LoginIntent.UpdateInvitationCode(it.toString())) }
        // Male is sex 1, the value updateProfile checks for maleTv.
        binding.maleTv.setOnClickListener { viewModel.handleAction(LoginIntent.ChoiceGender(1)) }
        ViewUtils.setOnClick(binding.femaleTv, DialogActionHandler(this, 7))
        // Submit sends LoginIntent.Close to the view model; skip closes only this page.
        binding.submitTv.setOnClickListener { viewModel.handleAction(LoginIntent.Close) }
        binding.skipTv.setOnClickListener { closePage() }
    }

    /** Shows the gender chosen in [info] (DiscoverActionHandler kind 10). */
    fun updateProfile(info: profile.CompleteInformation) {
        // One option is selected for 1 or 2; any other value, such as 0, leaves both unselected.
        binding.maleTv.isSelected = info.sex == 1
        binding.femaleTv.isSelected = info.sex == 2
    }
}
