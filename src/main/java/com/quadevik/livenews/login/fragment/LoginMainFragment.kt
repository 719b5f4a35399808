/*
 * Turns the sign-in page's taps into intents for the activity-scoped LoginViewModel, whose effects
 * LoginActivity handles.
 */
package com.quadevik.livenews.login.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.airbnb.mvrx.activityViewModel
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.databinding.FragmentLoginMainBinding
import com.quadevik.livenews.login.LoginIntent
import com.quadevik.livenews.login.LoginViewModel

/** The sign-in page: Google and Facebook buttons, and a close button that leaves signed out. */
class LoginMainFragment : BaseFragment<FragmentLoginMainBinding>() {

    /**
     * activityViewModel shares LoginActivity's instance, so effects from these intents reach the
     * activity's loop.
     */
    val loginViewModel: LoginViewModel by activityViewModel()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLoginMainBinding.inflate(inflater, container, false)

    override fun initViews() {
        // The host activity goes in the intent, so the provider sign-in can start from it.
        binding.googleLogin.setOnClickListener { loginViewModel.handleAction(LoginIntent.OnGoogleLogin(requireActivity())) }
        binding.facebookLogin.setOnClickListener { loginViewModel.handleAction(LoginIntent.OnFaceBookLogin(requireActivity())) }
        // Close sends no intent; the page just closes through BaseFragment.
        binding.closeIv.setOnClickListener { closePage() }
    }
}
