/*
 * Drives the login screen: handleAction turns user intents into profile-form state changes or
 * one-off effects, and starts Google or Facebook sign-in through a lazily built ThirdPartyLogin
 * that reports back to authCallback. The host must forward activity results to onActivityResult,
 * which hands them to the Facebook callback manager and, for request codes 1001 and 1002, parses
 * the Google result into a token, a failure or a cancel. A received token is recorded through
 * ThirdLoginStatLogger and then exchanged on the IO dispatcher by authLogin. Loading is shown
 * before a provider starts and hidden by the failure and cancel callbacks.
 */
package com.quadevik.livenews.login

import app.user.session.UserSession as AccountRepository
import android.content.Intent
import android.util.Log
import api.LoginRepository
import com.quadevik.livenews.login.authLogin as thirdPartyAuthLogin
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.task.export.TaskService
import com.quadevik.livenews.user.export.UserService
import app.network3.NetworkManager
import app.user.session.UserSession
import http.HttpServiceDelegate as WebViewMessageBridge
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.fenmero.framework.frame.mvi.MviViewModel as BaseMviViewModel
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.base.R
import com.quadevik.livenews.login.data.ThirdType
import com.quadevik.livenews.login.export.data.LoginStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import login.thirdparty.LoginCallback
import login.thirdparty.ThirdPartyLogin
import kotlin.coroutines.CoroutineContext

class LoginViewModel(initialState: LoginViewState) :
    BaseMviViewModel<LoginViewState, LoginIntent, BaseEffect>(initialState), CoroutineScope {

    /**
     * Backs coroutineContext, so coroutines launched on this object run on the IO dispatcher, and
     * the SupervisorJob keeps one failed child from cancelling its siblings.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Holds a provider function rather than a repository, so accountApi calls it again on every
     * read.
     */
    private val loginApi: () -> LoginRepository by WebViewMessageBridge(LoginRepository::class.java)

    private val sessionStore by lazy {
        UserSession()
    }

    private val networkClient by lazy {
        NetworkManager.instance.getClient()
    }

    /**
     * AccountRepository is an import alias of UserSession, so this and sessionStore are two
     * separate UserSession instances.
     */
    val accountRepository by lazy {
        AccountRepository()
    }

    val accountApi: LoginRepository
        get() = loginApi()

    val userService: UserService by lazy { ARouter.getInstance().navigation(UserService::class.java) }

    val taskService: TaskService by lazy { ARouter.getInstance().navigation(TaskService::class.java) }

    /**
     * Built on first use, which is after construction has finished, so authCallback is already set
     * when it is passed in.
     */
    private val thirdPartyAuth by lazy {
        ThirdPartyLogin(authCallback)
    }

    /**
     * The three callbacks map provider outcomes to stat records and effects; onLoginSucceeded is
     * the one reached from the Google cancel branches, and it records CANCEL with a fixed reason.
     */
    val authCallback = object : LoginCallback {
        override fun onLoginFailed(authType: ThirdType, errorMsg: String?, errorCode: Int?) {
            when (authType) {
                ThirdType.GOOGLE -> {
                    Log.e("tag_google_auth", "$errorMsg$errorCode")
                }

                ThirdType.FACEBOOK -> {
                    Log.e("tag_fb_auth", "$errorMsg$errorCode")
                }
            }
            // Records a FAILED stat carrying the provider's message before the effects are sent.
            withState(
                ThirdLoginStatLogger(
                    authType, LoginStatus.FAILED.value,
                    errorMsg
                )
            )
            effects.trySend(BaseEffect.HideLoading)
            // The user sees a fixed localized message, not the provider's errorMsg or errorCode.
            effects.trySend(LoginFailure(AppUtils.getString(R.string.account_login_failed)))
        }

        override fun onTokenReceived(authType: ThirdType, token: String) {
            authType.toString()
            withState(
                ThirdLoginStatLogger(
                    authType, LoginStatus.SUCCESS.value,
                    null
                )
            )
            // Loading is not hidden here, so it stays visible while the token exchange runs.
            authLogin(authType = authType, token = token)
        }

        override fun onLoginSucceeded(authType: ThirdType) {
            effects.trySend(BaseEffect.HideLoading)
            withState(
                ThirdLoginStatLogger(
                    authType,
                    LoginStatus.CANCEL.value,
                    "user cancel auth"
                )
            )
        }
    }

    /**
     * The call inside uses the aliased top-level authLogin; with the plain name, Kotlin would
     * resolve the call to this member and it would recurse on itself.
     */
    private fun authLogin(authType: ThirdType, token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            thirdPartyAuthLogin(authType, token)
        }
    }


    /**
     * Each intent either emits an effect, edits completeInformation in state, or starts a provider
     * sign-in.
     */
    fun handleAction(action: LoginIntent) {
        when (action) {
            is LoginIntent.Back -> {
                (NetworkManager.instance.getClient().cookieManager.cookieJarLazy.value as cookiejar.PersistentCookieJar).clear()
                // Runs after the persisted cookie jar has been cleared; the cast on the line above
                // throws if the client's jar is not a PersistentCookieJar.
                accountRepository.setNeedToComplete(false)
                effects.trySend(LoginCancelled)
            }

            is LoginIntent.OnGoogleLogin -> {
                val activity = action.activity
                // With a null activity the intent is dropped: no loading is shown and no sign-in
                // starts.
                if (activity != null) {
                    effects.trySend(BaseEffect.ShowLoading)
                    thirdPartyAuth.login(ThirdType.GOOGLE, activity)
                }
            }

            is LoginIntent.OnFaceBookLogin -> {
                val activity = action.activity
                if (activity != null) {
                    effects.trySend(BaseEffect.ShowLoading)
                    thirdPartyAuth.login(ThirdType.FACEBOOK, activity)
                }
            }

            is LoginIntent.Refresh -> {
                effects.trySend(LoginSkipped)
            }

            is LoginIntent.UpdateAvatar -> {
                // Each profile intent copies completeInformation with one field replaced, so the
                // other form fields keep their values.
                setState { copy(completeInformation = completeInformation.copy(url = action.url)) }
            }

            is LoginIntent.UpdateNickName -> {
                setState { copy(completeInformation = completeInformation.copy(nickName = action.nickName)) }
            }

            is LoginIntent.ChoiceGender -> {
                setState { copy(completeInformation = completeInformation.copy(sex = action.sex)) }
            }

            is LoginIntent.UpdateInvitationCode -> {
                setState { copy(completeInformation = completeInformation.copy(inviteCode = action.invitationCode)) }
            }

            is LoginIntent.Close -> {
                // Hands this view model to SubmitProfileAction together with the current state.
                withState(SubmitProfileAction(this))
            }
        }
    }


    /**
     * Must be called from the host's activity result, or neither provider ever reports back to
     * authCallback.
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        data.toString()
        // Facebook results are forwarded for every request code, and the callback manager itself
        // handles the results that belong to it.
        thirdPartyAuth.facebookSession?.callbackManager?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        // Google results are handled only while a Google session exists, and only for request
        // codes 1001 and 1002; any other code is ignored.
        thirdPartyAuth.googleSession?.let {
            var idToken: String? = null
            val callback = it.callback
            val authType = it.authType
            when (requestCode) {
                // One Tap sign-in result
                1001 -> {
                    try {
                        idToken = it.identityClient?.getSignInCredentialFromIntent(data)?.googleIdToken
                        if (idToken != null) {
                            callback?.onTokenReceived(authType, idToken)
                        } else {
                            Log.e("tag_google_auth", "No ID token")
                            // A missing token with no exception is reported as a failure with code
                            // 10002.
                            callback?.onLoginFailed(authType, "no id token", 10002)
                        }
                    } catch (e: ApiException) {
                        Log.e(
                            "tag_google_auth",
                            "Get ID Token Exception, e:" + e.localizedMessage
                        )
                        // NETWORK_ERROR and all other status codes both lead to onLoginFailed with
                        // the status code; only CANCELED takes the cancel path.
                        when (e.statusCode) {
                            CommonStatusCodes.NETWORK_ERROR -> {
                                callback?.onLoginFailed(
                                    authType,
                                    e.message ?: "",
                                    e.statusCode
                                )
                            }

                            CommonStatusCodes.CANCELED -> {
                                callback?.onLoginSucceeded(authType)
                            }

                            else -> {
                                callback?.onLoginFailed(
                                    authType,
                                    e.message ?: "",
                                    e.statusCode
                                )
                            }
                        }
                    }
                }

                // Classic Google sign-in result
                1002 -> {
                    val task: Task<GoogleSignInAccount> =
                        GoogleSignIn.getSignedInAccountFromIntent(data)
                    try {
                        val account = task.getResult(
                            ApiException::class.java
                        )
                        account.id
                        idToken = account.idToken
                        // If the account is expired or the token is null or empty, neither
                        // callback fires, so nothing reports an outcome for this result.
                        if (!account.isExpired && !idToken.isNullOrEmpty()) {
                            callback?.onTokenReceived(authType, idToken)
                        }
                    } catch (e: ApiException) {
                        Log.e(
                            "tag_google_auth",
                            "signInResult:failed code=" + e.statusCode + ", errorMsg:" + e.message
                        )
                        when (e.statusCode) {
                            // A user-cancelled classic sign-in takes the cancel path, which hides
                            // loading and records CANCEL instead of a failure.
                            GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> {
                                callback?.onLoginSucceeded(authType)
                            }

                            else -> {
                                callback?.onLoginFailed(
                                    authType,
                                    e.message ?: "",
                                    e.statusCode
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
