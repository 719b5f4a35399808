/*
 * Starts a Facebook or Google login for a FragmentActivity and reports outcomes through one shared
 * LoginCallback. The first call for each provider creates a session that holds a weak reference to
 * that activity. Later calls reuse the session, so they run against that first activity and return
 * silently once it has been collected. For Facebook it registers a FacebookLoginCallback and
 * requests the email scopes. For Google it checks Play services, tries One Tap and falls back to
 * the classic sign-in. Other ThirdType values do nothing.
 */
package login.thirdparty

import android.util.Log
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.fragment.app.FragmentActivity
import auth.scopes.AuthScopes
import android.content.IntentSender
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.common.GoogleApiAvailability
import com.quadevik.livenews.login.data.ThirdType
import java.lang.ref.WeakReference

class ThirdPartyLogin(val callback: LoginCallback) {


    var googleSession: GoogleLoginHelper? = null
    var facebookSession: FacebookLoginSession? = null

    fun login(authType: ThirdType, activity: FragmentActivity) {

        when (authType) {
            ThirdType.FACEBOOK -> {

                if (facebookSession == null) {
                    facebookSession = FacebookLoginSession(WeakReference(activity), callback)
                }
                val session = facebookSession ?: return
                val activity1 = session.activityRef.get() ?: return

                // Register the login callback on the session's callback manager
                val loginManager = LoginManager.getInstance()
                // Each Facebook login call registers a new FacebookLoginCallback on the same
                // session's callback manager.
                loginManager.registerCallback(session.callbackManager, FacebookLoginCallback(session))
                // Log in with read permissions only
                loginManager.logInWithReadPermissions(activity1, AuthScopes.emailScopes)
            }

            ThirdType.GOOGLE -> {

                if (googleSession == null) {
                    googleSession = GoogleLoginHelper(WeakReference(activity), callback)
                }
                val session = googleSession ?: return
                val activity1 = session.activityRef.get() ?: return

                // Any result other than 0 (ConnectionResult.SUCCESS) means Play services cannot be
                // used as is, so the failure is reported and no sign-in starts.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity1.applicationContext) != 0) {
                    session.callback?.onLoginFailed(session.authType, "google service no support", null)
                    return
                }

                // Filtering by authorized accounts limits One Tap to accounts that have already
                // signed in to this app. Auto-select lets a single matching account sign in
                // without a prompt.
                val request = BeginSignInRequest.builder()
                    .setGoogleIdTokenRequestOptions(
                        BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                            .setSupported(true)
                            .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                            .setFilterByAuthorizedAccounts(true)
                            .build()
                    )
                    .setAutoSelectEnabled(true)
                    .build()

                // One Tap answers under request code 1001; where One Tap is not available, the classic
                // sign-in starts (request code 1002).
                session.getIdentityClient(activity1).beginSignIn(request)
                    .addOnSuccessListener(activity1) { result ->
                        try {
                            activity1.startIntentSenderForResult(result.pendingIntent.intentSender, 1001, null, 0, 0, 0)
                        } catch (e: IntentSender.SendIntentException) {
                            // A pending intent that can no longer be sent is reported as a failure
                            // with its message, or with an empty string when there is none.
                            session.callback?.onLoginFailed(session.authType, e.message ?: "", null)
                        }
                    }
                    .addOnFailureListener(activity1) { session.launchSignIn(activity1) }
            }

            else -> {}
        }
    }
}
