/*
 * Drives the login screen under Robolectric from its Facebook button, answering the Facebook
 * activity with results built by FacebookLoginPage, then checks what the login service, the stored
 * user and the server report. Three tests sign in through signIn. They then poll profileShown
 * through waitFor until the profile form appears, and profileShown confirms a reward dialog on
 * each poll if one is resumed. The TestApp rule gets a region whose country rotates through the
 * companion's list by a counter shared across instances. Session state is read through a new
 * UserStorage each time, and the server's view through userApi.
 */
package com.quadevik.livenews.login

import android.view.View
import com.quadevik.livenews.base.dialog.CommonDialog
import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import user.api.UserApi
import app.db.LanguageDatabase
import app.network.ApiHosts
import app.network.Result2
import http.HttpServiceDelegate
import app.user.session.UserStorage
import com.alibaba.android.arouter.launcher.ARouter
import com.newsfeed.server.NewsServer
import com.newsfeed.signin.FacebookLoginPage
import com.quadevik.livenews.R
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.login.activity.LoginActivity
import com.quadevik.livenews.login.export.LoginService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.waitFor
import com.quadevik.livenews.discover.main.tap

@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so this initializer runs once per test and takes
     * countries[run++ % 4]. The post-increment indexes with the old value: the first test gets
     * "fr", the second "de", and a fifth would get "fr" again.
     */
    @get:Rule val start = TestApp(CountryLangEntity("en", countries[run++ % countries.size], "Region", "Region - English", true))
    /**
     * Called as userApi() in the tests, and its suspend calls run inside runBlocking.
     */
    private val userApi by HttpServiceDelegate(UserApi::class.java)

    /**
     * The rule's statement wraps this method, so whatever TestApp sets up is already in place when
     * it runs.
     */
    @Before
    fun setUp() {
        // the manifest's Facebook init provider, which Robolectric does not start by itself
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java)
        // the app keeps one HTTP client (and cookie store) per country for the process: each test
        // takes its own country, so that each starts signed out
    }

    companion object {
        private val countries = listOf("fr", "de", "it", "es")
        /**
         * Lives in the companion, so it is never reset between instances and the rotation
         * continues through the whole class.
         */
        private var run = 0
    }

    /** Signs in through the Facebook button and the stand-in login page; returns the screen. */
    /** The profile page is shown; a first registration in a region with tasks shows its reward first, which is confirmed. */
    private fun LoginActivity.profileShown(): Boolean {
        (supportFragmentManager.findFragmentByTag("CommonDialog") as? CommonDialog)?.takeIf { it.isResumed }
            ?.requireDialog()?.findViewById<View>(com.quadevik.livenews.base.R.id.confirm_tv)?.let { tap(it) }
        // The dialog tap above runs on every poll, so a reward dialog that is resumed late is
        // still confirmed on a later call. The result is true only once the nickname field is in
        // the activity's layout.
        return findViewById<EditText>(R.id.nickname_et) != null
    }

    /**
     * Returns right after delivering the result without waiting, so callers poll for the outcome
     * themselves.
     */
    private fun signIn(userId: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.facebook_login)!!.performClick()
        // The shadow records starts instead of launching them. receiveResult then finds the
        // request code by this same intent.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.facebook.FacebookActivity", started.intent.component!!.className)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, FacebookLoginPage.signedIn(started.intent, userId))
        return activity
    }

    @Test
    fun facebookSignInReachesTheServerKeepsTheUserAndTheProfileIsCompleted() {
        val activity = signIn("fb-1")
        val loginService = ARouter.getInstance().navigation(LoginService::class.java)
        // The service instance is looked up before the wait and queried again after it.
        waitFor("the profile page") { activity.profileShown() }

        // needToComplete is still true here; it is checked again after the submit, where it must
        // be false.
        assertTrue(loginService.isLoggedIn(app))
        assertTrue(UserStorage().uid > 0)
        assertTrue(UserStorage().needToComplete)
        // the signed-in user's private database
        assertEquals("livenews_user_v20_" + UserStorage().uid, LanguageDatabase.db!!.openHelper.databaseName)

        activity.findViewById<EditText>(R.id.nickname_et)!!.setText("Ada")
        activity.findViewById<TextView>(R.id.submit_tv)!!.performClick()
        // Submitting finishes the activity, so the wait ends once isFinishing turns true.
        waitFor("the screen to close") { activity.isFinishing }

        assertEquals("Ada", UserStorage().name)
        assertFalse(UserStorage().needToComplete)
        // Read back from the server, so a nickname kept only on the device fails this check. The
        // cast throws if the call did not succeed.
        val profile = kotlinx.coroutines.runBlocking { userApi().fetchMyProfile() }
        assertEquals("Ada", (profile as Result2.Success).value.data!!.nickName)
    }

    @Test
    fun aCancelledSignInStaysOnTheSignInPageSignedOut() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.facebook_login)!!.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        // This test has no waitFor, so the main looper is drained once below to let the cancelled
        // result be handled before the checks.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, FacebookLoginPage.cancelled(started.intent))
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        assertFalse(ARouter.getInstance().navigation(LoginService::class.java).isLoggedIn(app))
    }

    @Test
    fun logoutAndAnAuthErrorEndTheSession() {
        val loginService = ARouter.getInstance().navigation(LoginService::class.java)
        val activity = signIn("fb-2")
        // the sign-in has ended once the screen moves on to the profile page
        waitFor("the sign-in") { activity.profileShown() }

        loginService.logout()
        assertFalse(loginService.isLoggedIn(app))
        // logout takes effect at once: these checks follow it with no wait.
        assertEquals("", UserStorage().loginType)

        // The same user id signs in a second time, and the wait again ends when the profile form
        // is shown.
        val again = signIn("fb-2")
        waitFor("the second sign-in") { again.profileShown() }
        // the server restarts and has forgotten the session: its next answer is an auth error (5004)
        val port = start.server.port()
        // The new server is bound to the same port so the app's base URL still reaches it. The
        // rule's server field is reassigned to the running instance.
        start.server.stop()
        start.server = NewsServer(port).start()
        val profile = kotlinx.coroutines.runBlocking { userApi().fetchMyProfile() }

        assertEquals(5004, (profile as Result2.Failure).error.serverCode)
        // No logout is called between the restart and this check, so the failed call alone has to
        // end the session.
        assertFalse(loginService.isLoggedIn(app))
    }

    @Test
    fun aSignInAnsweredSuccessWithoutDataEndsInTheFailureMessageSignedOut() {
        // the server answers the sign-in "success" with no data
        val answer = """{"code":200,"message":"success","data":null,"encryption":0}""".toByteArray()
        // A JDK HttpServer on loopback with port 0 takes a free port. Only the thirdlogin path has
        // a handler, and the JDK answers any other path with 404.
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/v1/user/thirdlogin") { e -> e.sendResponseHeaders(200, answer.size.toLong()); e.responseBody.use { it.write(answer) } }
            start()
        }
        ApiHosts.baseUrl = "http://127.0.0.1:${server.address.port}/"
        try {
            val activity = signIn("fb-3")
            val failed = app.getString(com.quadevik.livenews.base.R.string.account_login_failed)
            // The toast text is the only sign of the failure that is polled for; the activity must
            // stay open and signed out.
            waitFor("the failure message") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == failed }
            assertFalse(activity.isFinishing)
            assertFalse(ARouter.getInstance().navigation(LoginService::class.java).isLoggedIn(app))
        } finally {
            // In finally, so the server is stopped even when an assertion fails. stop(0) does not
            // wait for open exchanges.
            server.stop(0)
        }
    }
}
