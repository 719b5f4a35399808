/*
 * Holds the Google sign-in state for one login flow. It creates the classic GoogleSignInClient and
 * the One Tap SignInClient lazily and caches them. launchSignIn starts the classic sign-in intent
 * with request code 1002. Each cache keeps the first client built, so later calls reuse that
 * client whatever activity they pass.
 */
package login.thirdparty

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.quadevik.livenews.login.data.ThirdType
import java.lang.ref.WeakReference

class GoogleLoginHelper(
    val activityRef: WeakReference<Activity>,
    val callback: LoginCallback?
) {

    val authType = ThirdType.GOOGLE
    /**
     * Both client fields start null and are filled on first use by the getters below.
     */
    var signInClient: GoogleSignInClient? = null
    var identityClient: SignInClient? = null

    fun getSignInClient(activity: Activity): GoogleSignInClient {
        val client = signInClient
        if (client != null) {
            return client
        }
        // Default sign-in options extended with an ID token request and the email scope
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
        return GoogleSignIn.getClient(activity, signInOptions).also { signInClient = it }
    }

    fun getIdentityClient(activity: Activity): SignInClient {
        val client = identityClient
        if (client != null) {
            return client
        }
        return Identity.getSignInClient(activity).also { identityClient = it }
    }

    fun launchSignIn(activity: Activity) {
        // The result arrives in the activity's onActivityResult under request code 1002.
        activity.startActivityForResult(getSignInClient(activity).signInIntent, 1002)
    }
}
