/*
 * Checks that a Google sign-in on a device without Play Services reports failure to the callback
 * at once and starts no activity. The callback appends each call to events as a string, so the
 * full call sequence is compared in one assertion.
 */
package login.thirdparty

import androidx.fragment.app.FragmentActivity
import com.quadevik.livenews.login.data.ThirdType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginTest {

    private val events = mutableListOf<String>()

    private val callback = object : LoginCallback {
        override fun onTokenReceived(authType: ThirdType, token: String) {
            events += "token:$authType:$token"
        }

        override fun onLoginSucceeded(authType: ThirdType) {
            events += "cancel:$authType"
        }

        override fun onLoginFailed(authType: ThirdType, message: String?, errorCode: Int?) {
            events += "failed:$authType:$message:$errorCode"
        }
    }

    @Test
    fun googleSignInWithoutPlayServicesFailsAtOnceAndStartsNothing() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        ThirdPartyLogin(callback).login(ThirdType.GOOGLE, activity)

        // A single failure with that message and no error code; no token event comes before it.
        assertEquals(listOf("failed:GOOGLE:google service no support:null"), events)
        // Null means no sign-in activity was launched for a result.
        assertEquals(null, org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult)
    }
}
