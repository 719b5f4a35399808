package login.thirdparty

import android.app.Activity
import android.content.Intent
import authapi.AuthApis
import com.google.android.gms.auth.api.identity.q_2
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.l_2
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.k_2
import com.quadevik.livenews.login.data.ThirdType
import identity.GoogleIdentityClient
import java.lang.ref.WeakReference
import kotlinx.coroutines.f0_2

/**
 * Builds and caches the Google sign-in and identity clients used by one login flow.
 */
class GoogleLoginHelper(
    val activityRef: WeakReference<Activity>,
    val callback: LoginCallback
) {

    val authType = ThirdType.GOOGLE
    var signInClient: com.google.android.gms.auth.api.signin.a_2? = null
    var identityClient: GoogleIdentityClient? = null

    /**
     * Built once. Later calls return the cached client even if they pass a different activity.
     */
    fun getSignInClient(activity: Activity): com.google.android.gms.auth.api.signin.a_2 {
        val client = signInClient
        if (client != null) {
            return client
        }
        // Default sign-in options extended with an ID token request and the email scope
        val options = GoogleSignInOptions.DEFAULT_SIGN_IN
        HashSet<Scope>()
        HashMap<Any, Any>()
        k_2.i(options)
        val defaultScopes = GoogleSignInOptions.zah(options)
        val scopes = HashSet<Scope>(defaultScopes)
        val serverAuthCodeRequested = GoogleSignInOptions.zal(options)
        val forceCodeForRefreshToken = GoogleSignInOptions.zaj(options)
        GoogleSignInOptions.zak(options)
        val existingServerClientId = GoogleSignInOptions.zae(options)
        val account = GoogleSignInOptions.zaa(options)
        val hostedDomain = GoogleSignInOptions.zac(options)
        val extensions = GoogleSignInOptions.zai(GoogleSignInOptions.zag(options))
        val logSessionId = GoogleSignInOptions.zad(options)
        k_2.f("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
        // Rejects default options that already carry a different server client ID. Null or the
        // same ID passes.
        k_2.a(
            "two different server client ids provided",
            existingServerClientId == null || existingServerClientId == "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
        )
        scopes.add(GoogleSignInOptions.zab)
        // When the set holds zae, any zad entry is removed so both are not requested together.
        if (scopes.contains(GoogleSignInOptions.zae)) {
            val liteScope = GoogleSignInOptions.zad
            if (scopes.contains(liteScope)) {
                scopes.remove(liteScope)
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.zac)
        }
        val scopeList = ArrayList<Scope>(scopes)
        // The options are rebuilt from the defaults with version 3, an ID token requested and the
        // fixed server client ID.
        val signInOptions = GoogleSignInOptions(
            3, scopeList, account, true, serverAuthCodeRequested, forceCodeForRefreshToken,
            "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", hostedDomain, extensions, logSessionId, null
        )
        val signInApi = AuthApis.googleSignIn
        val exceptionMapper = f0_2(9)
        val mainLooper = activity.mainLooper
        // Client settings are bound to the activity's main looper.
        k_2.j(mainLooper, "Looper must not be null.")
        val settings = com.google.android.gms.common.api.c.a_2(exceptionMapper, mainLooper)
        // Cached so later sign-in launches reuse the same client.
        return com.google.android.gms.auth.api.signin.a_2(activity, activity, signInApi, signInOptions, settings)
            .also { signInClient = it }
    }

    /**
     * Cached the same way, so the first activity passed is kept.
     */
    fun getIdentityClient(activity: Activity): com.google.android.gms.auth.api.identity.a_2 {
        val client = identityClient
        if (client != null) {
            return client
        }
        return GoogleIdentityClient(activity, q_2()).also { identityClient = it }
    }

    /**
     * The result returns to the activity's onActivityResult under request code 1002, which the
     * result handling must match.
     */
    fun launchSignIn(activity: Activity) {
        val client = getSignInClient(activity)
        val signInMode = client.h()
        // Modes are 1-based. For example, mode 3 gives index 2 and the APPAUTH fallback intent,
        // mode 4 gives index 3 and the plain intent, and any other mode gives the NO_IMPL action.
        val modeIndex = signInMode - 1
        // A mode of 0 aborts with NullPointerException before any intent is built.
        if (signInMode == 0) {
            throw NullPointerException()
        }
        val apiOptions = client.e
        val context = client.a
        // The sign-in intent depends on the client's sign-in mode
        val intent: Intent
        if (modeIndex != 2) {
            if (modeIndex != 3) {
                val options = apiOptions as GoogleSignInOptions
                l_2.a.a("getNoImplementationSignInIntent()")
                intent = l_2.a(context, options)
                intent.action = "com.google.android.gms.auth.NO_IMPL"
            } else {
                intent = l_2.a(context, apiOptions as GoogleSignInOptions)
            }
        } else {
            val options = apiOptions as GoogleSignInOptions
            l_2.a.a("getFallbackSignInIntent()")
            intent = l_2.a(context, options)
            intent.action = "com.google.android.gms.auth.APPAUTH_SIGN_IN"
        }
        activity.startActivityForResult(intent, 1002)
    }
}
