/*
 * Hosts the sign-in pages in login_container. It runs the results the shared LoginViewModel sends
 * as effects. It starts on LoginMainFragment, and other pages replace it through showFragment.
 * Effects are read in lifecycleScope and handled one by one in onEffect. finish() opens the
 * extra_to route when loginSucceeded is set.
 */
package com.quadevik.livenews.login.activity

import app.user.session.UserStorage
import app.handlers.ActionHandler
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.push.export.IMPushService
import com.quadevik.livenews.R
import com.quadevik.livenews.base.BaseActivity
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.databinding.ActivityLoginBinding
import com.quadevik.livenews.login.LoginCancelled
import com.quadevik.livenews.login.LoginClosed
import com.quadevik.livenews.login.LoginFailure
import com.quadevik.livenews.login.LoginIntent
import com.quadevik.livenews.login.LoginSkipped
import com.quadevik.livenews.login.LoginSuccess
import com.quadevik.livenews.login.LoginViewModel
import com.quadevik.livenews.login.LoginViewState
import com.quadevik.livenews.login.fragment.LoginMainFragment
import com.quadevik.livenews.login.fragment.ProfileBaseFragment
import com.quadevik.livenews.payment.export.PaymentService
import com.quadevik.livenews.user.export.UserService
import kotlinx.coroutines.launch
import toast.ToastUtils

/**
 * The sign-in screen (/login/main): the provider buttons, then the profile completion when the
 * server reports the profile incomplete. extra_from names the page that asked, extra_to the route
 * that opens once the user is signed in.
 */
@Route(path = "/login/main")
class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    /**
     * The view model is kept as a Lazy and resolved through .value on first use, whether in
     * setupObservers, afterRegistrationReward or onActivityResult.
     */
    val viewModelLazy = viewModel<LoginActivity, LoginViewModel, LoginViewState>()

    val userService: UserService by lazy { ARouter.getInstance().navigation(UserService::class.java) }

    val paymentService: PaymentService by lazy { ARouter.getInstance().navigation(PaymentService::class.java) }

    /**
     * Only finish() reads this flag; the extra_to route opens only while it is true.
     */
    var loginSucceeded = false

    override fun createViewBinding() = ActivityLoginBinding.inflate(layoutInflater)

    override fun initViews() {
        super.initViews()
        // A recreated activity already holds the restored page, so the first page is added only on
        // a fresh start.
        if (supportFragmentManager.findFragmentById(R.id.login_container) == null) {
            // The first page is not put on the back stack, so back from it leaves the activity.
            showFragment(this, LoginMainFragment::class.qualifiedName, LoginMainFragment::class.java, false)
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        lifecycleScope.launch {
            // Effects are handled in the order they arrive, inside lifecycleScope, so the loop
            // stops when the activity is destroyed.
            for (effect in viewModelLazy.value.effects) onEffect(effect)
        }
    }

    private fun onEffect(effect: BaseEffect) {
        when (effect) {
            is BaseEffect.ShowLoading -> Unit
            is BaseEffect.HideLoading -> dismissLoadingDialog()
            is LoginFailure -> effect.msg?.let { ToastUtils.showText(it) }
            is LoginCancelled, is LoginSkipped -> ActionHandler(this, 9).invoke(effect)
            is LoginSuccess -> {
                // The push service starts before the shared handler runs for the success effect.
                ARouter.getInstance().navigation(IMPushService::class.java).startPushService()
                ActionHandler(this, 9).invoke(effect)
            }
            is LoginClosed -> finish()
        }
    }

    /** After the registration reward's dialog: the profile page while it is to be completed, else the login closes. */
    fun afterRegistrationReward() {
        // needToComplete is read when this is called. True sends Refresh to the view model; false
        // closes through the finish() below.
        if (UserStorage().needToComplete) viewModelLazy.value.handleAction(LoginIntent.Refresh) else finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result goes to the view model unchanged, after super has passed it to the fragments.
        viewModelLazy.value.onActivityResult(requestCode, resultCode, data)
    }

    override fun finish() {
        // The extra is read at close time. A null or empty value opens nothing, even after a
        // successful sign-in.
        val to = intent.getStringExtra("extra_to")
        if (loginSucceeded && !to.isNullOrEmpty()) ARouter.getInstance().build(to).navigation()
        super.finish()
    }

    companion object {
        /** Replaces the screen's page by a [clazz] fragment under [tag], kept on the back stack when asked. */
        fun showFragment(activity: FragmentActivity, tag: String?, clazz: Class<out Fragment>, addToBackStack: Boolean) {
            // replace drops whatever page is in login_container, and the tag also names the
            // back-stack entry.
            val transaction = activity.supportFragmentManager.beginTransaction()
                .replace(R.id.login_container, clazz, null, tag)
            if (addToBackStack) transaction.addToBackStack(tag)
            // The commit may run after state is saved; such a change is lost if the activity is
            // then restored.
            transaction.commitAllowingStateLoss()
        }
    }
}
