package login.thirdparty

import android.util.Log
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.fragment.app.FragmentActivity
import app.dispatch.StringFormatter
import app.dispatch.TaskResultListener
import auth.scopes.AuthScopes
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.j_2
import com.facebook.login.q_2
import com.facebook.login.s_2
import com.google.android.exoplayer2.p0_2
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.common.internal.k_2
import com.fenmero.framework.frame.utils.ActivityTaskCallback
import com.quadevik.livenews.feed.delegate.SignInResultHandler
import com.quadevik.livenews.login.data.ThirdType
import identity.GoogleIdentityClient
import tasks.MainThreadExecutor
import java.lang.ref.WeakReference

/**
 * Starts Facebook or Google login for a FragmentActivity and reports every outcome through one
 * LoginCallback. Other ThirdType values are ignored.
 */
class ThirdPartyLogin(val callback: LoginCallback) {


    /**
     * Sessions are created on the first login and then reused. They keep the first activity's weak
     * reference, even when a later call passes another activity.
     */
    var googleSession: GoogleLoginHelper? = null
    var facebookSession: FacebookLoginSession? = null

    fun login(authType: ThirdType, activity: FragmentActivity) {

        when (authType) {
            ThirdType.FACEBOOK -> {

                if (facebookSession == null) {
                    facebookSession = FacebookLoginSession(WeakReference(activity), callback)
                }
                val session = facebookSession ?: return
                // If that stored activity has been collected, login returns without any callback.
                val activity1 = session.activityRef.get() ?: return

                // Register the login callback on the session's callback manager
                val companion = s_2.i
                val manager = companion.a()
                val callbackManager = session.callbackManager
                val loginCallback = FacebookLoginCallback(session)
                if (callbackManager !is CallbackManagerImpl) {
                    throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
                }
                val requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
                // Registers under the Login request code, replacing any earlier registration.
                // FacebookLoginCallback.onError removes it again.
                callbackManager.a.put(requestCode, q_2(manager, loginCallback))

                // Log in with read permissions only
                val loginManager = companion.a()
                val permissions: Collection<String>? = AuthScopes.emailScopes
                if (permissions != null) {
                    // This is a read-only login, so any permission flagged by s_2.b_2.b throws
                    // before the request is built.
                    for (permission in permissions) {
                        if (s_2.b_2.b(permission)) {
                            throw FacebookException(
                                StringFormatter.concat(
                                    "Cannot pass a publish or manage permission (",
                                    permission, ") to a request for read authorization"
                                )
                            )
                        }
                    }
                }
                val loginConfig = j_2(permissions)
                // Only logs a warning. The login still goes through the activity-result path.
                if (activity1 is ActivityResultRegistryOwner) {
                    Log.w(
                        s_2.k,
                        "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult()."
                    )
                }
                val loginRequest = loginManager.a(loginConfig)
                loginManager.i(s_2.a_2(activity1), loginRequest)
            }

            ThirdType.GOOGLE -> {

                if (googleSession == null) {
                    googleSession = GoogleLoginHelper(WeakReference(activity), callback)
                }
                val session = googleSession ?: return
                val activity1 = session.activityRef.get() ?: return

                // A nonzero availability code means Google Play services cannot serve the request.
                // Login fails with a message and stops.
                if (com.google.android.gms.common.c.d.c(
                        activity1.applicationContext,
                        com.google.android.gms.common.d_2.a
                    ) != 0
                ) {
                    session.callback.onLoginFailed(session.authType, "google service no support", null)
                    return
                }

                val onFailed =  SignInResultHandler(1, session, activity1)
                val onSuccess =  CountryLanguagesState(session, activity1)

                val requestBuilder = BeginSignInRequest.builder()
                val idTokenBuilder = BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                idTokenBuilder.a = true
                k_2.f("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                idTokenBuilder.b = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
                idTokenBuilder.c = true
                // Built straight from the builder fields, with the same server client ID passed
                // again.
                val idTokenOptions = BeginSignInRequest.GoogleIdTokenRequestOptions(
                    idTokenBuilder.a,
                    "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", null, true,
                    null, null, false
                )
                requestBuilder.b = idTokenOptions
                requestBuilder.f = true
                val request = requestBuilder.a()

                // The cast holds because getIdentityClient always creates a GoogleIdentityClient.
                val client = session.getIdentityClient(activity1) as GoogleIdentityClient
                val task = client.beginSignIn(request)
                val successCallback = ActivityTaskCallback(2, activity1, onSuccess)
                // Success is delivered through the main-thread executor. Failure goes to the
                // SignInResultHandler.
                task.addOnSuccessListener(MainThreadExecutor.instance, TaskResultListener(successCallback))
                task.addOnFailureListener(p0_2(onFailed))
            }

            else -> {}
        }
    }
}
