/*
 * Holds the state of one Facebook login: a weak activity reference, the result callback and its
 * own callback manager, with the auth type fixed to FACEBOOK.
 */
package login.thirdparty

import android.app.Activity
import com.facebook.internal.CallbackManagerImpl
import com.quadevik.livenews.login.data.ThirdType
import java.lang.ref.WeakReference

class FacebookLoginSession(
    val activityRef: WeakReference<Activity>,
    val callback: LoginCallback
) {
    val callbackManager = CallbackManagerImpl()
    val authType = ThirdType.FACEBOOK
}
