/*
 * Calls the backend through the app's HTTP services against the test server, with the app set to
 * the United Kingdom. The tests check that a success envelope is parsed into Result2.Success and
 * that a non-200 envelope code becomes an ApiError. They also check that an auth error code clears
 * the stored login, and that a session cookie survives into a newly built client.
 */
package http

import app.api.AppApi
import app.network.ApiError
import app.network.Response2
import app.network.Result2
import app.network3.RegionalHttpConfig
import app.service.ServiceFactory
import app.user.session.UserStorage
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import push.register.RegisterTokenRequest
import report.ReportApi
import retrofit2.http.Body
import retrofit2.http.POST
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.region

@RunWith(RobolectricTestRunner::class)
class BackendCallTest {

    /** Backend calls that no Api interface in the build makes yet (sign-in and profile). */
    interface AccountApi {
        @POST("v1/user/thirdlogin")
        suspend fun thirdLogin(@Body body: Map<String, String>): Result2<Response2<Any>>

        @POST("v1/user/myprofile")
        suspend fun myProfile(): Result2<Response2<Any>>
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The "gb" region is what the "GB" country assertion and the "livenews_cookie_gb" store name
     * below depend on.
     */
    @get:Rule val start = TestApp(region("gb", "United Kingdom"))

    private val appApi by HttpServiceDelegate(AppApi::class.java)
    private val reportApi by HttpServiceDelegate(ReportApi::class.java)
    private val accountApi by HttpServiceDelegate(AccountApi::class.java)

    @Test
    fun anApiCallReachesTheServerWithTheAppsCountryAndComesBackParsed() {
        val result = runBlocking { appApi().getLocalConfig() }

        val config = (result as Result2.Success).value.data!!
        assertEquals("GB", config.current().country)
        assertEquals(5, config.configs().size)
    }

    @Test
    fun anEnvelopeCodeOtherThan200IsAFailureWithThatCode() {
        // An empty FCM token makes the server answer with envelope code 400 and the message "token
        // is empty".
        val result = runBlocking { reportApi().reportFcmToken(RegisterTokenRequest("")) }

        val error = (result as Result2.Failure).error as ApiError
        assertEquals(400, error.serverCode)
        assertEquals("token is empty", error.msg)
    }

    @Test
    fun anAuthErrorCodeSignsTheUserOut() {
        // A non-empty login type is set first, so that its being cleared to "" shows the sign-out.
        UserStorage().loginType = "google"

        val result = runBlocking { accountApi().myProfile() }

        assertEquals(5004, (result as Result2.Failure).error.serverCode)
        assertEquals("", UserStorage().loginType)
    }

    @Test
    fun theSessionCookieIsKeptInTheCountrysStoreAndOutlivesTheClient() {
        val login = runBlocking { accountApi().thirdLogin(mapOf("platform" to "google", "third_token" to "t1")) }
        assertTrue(login is Result2.Success)

        // Cookies are kept in an MMKV store named after the region. A stored key ending in "|sid"
        // shows the login's session cookie was saved.
        val keys = MMKV.mmkvWithID("livenews_cookie_gb").allKeys()
        assertTrue(keys.any { it.endsWith("|sid") })
        // A client built from scratch for the same region shares no in-memory cookies with the
        // first one. Its profile call succeeding shows the session is read back from the store.
        val freshClient = ServiceFactory.create(RegionalHttpConfig("gb")).getService(AccountApi::class.java)
        assertTrue(runBlocking { freshClient.myProfile() } is Result2.Success)
    }
}
