/*
 * Receives third-party login outcomes, each tagged with the provider type: a token, a success
 * without a token, or a failure.
 */
package login.thirdparty

import com.quadevik.livenews.login.data.ThirdType

interface LoginCallback {

    fun onTokenReceived(authType: ThirdType, token: String)

    fun onLoginSucceeded(authType: ThirdType)

    fun onLoginFailed(authType: ThirdType, message: String?, errorCode: Int?)
}
