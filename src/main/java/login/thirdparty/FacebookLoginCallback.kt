/*
 * Turns Facebook login results into LoginCallback events for one FacebookLoginSession and tags
 * each event with the session's auth type. On success it passes the access token on through
 * onTokenReceived, or reports a failure when the token is empty. On error it reports a failure and
 * then unregisters the login callback from the session's callback manager.
 */
package login.thirdparty

import android.util.Log
import com.facebook.AccessToken
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.FacebookCallback

class FacebookLoginCallback(val session: FacebookLoginSession) : FacebookCallback<LoginResult> {

    override fun onCancel() {

        session.callback.onLoginSucceeded(session.authType)
    }

    override fun onError(e: FacebookException) {

        Log.e(TAG, "Facebook auth onError, $e")
        session.callback.onLoginFailed(session.authType, e.message ?: "", null)

        // After an authorization error, an existing access token is logged out, so the next
        // attempt starts with no Facebook user signed in.
        if (e is FacebookAuthorizationException) {
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut()
            }
        }

        deregister(session.callbackManager)
    }

    override fun onSuccess(result: LoginResult) {

        val loginResult = result
        val activity = session.activityRef.get() ?: return

        val token = loginResult.accessToken.token

        val type = session.authType

        if (token.isEmpty()){
            session.callback.onLoginFailed(type, "token null", null)
        } else {
            session.callback.onTokenReceived(type, token)
        }
    }

    private fun deregister(callbackManager: CallbackManagerImpl) {
        LoginManager.getInstance()
        if (callbackManager !is CallbackManagerImpl) {
            throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
        }

        // Login callbacks are stored under the Login request code offset, so that code identifies
        // the entry to remove.
        val requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
        callbackManager.unregisterCallback(requestCode)
    }

    companion object {

        private val TAG = "tag_fb_auth"
    }
}
