package http

import app.api.AppApi
import app.network.ApiError
import app.network.ApiHosts
import app.network.Response2
import app.network.Result2
import app.network3.RegionalHttpConfig
import app.prefs.AppPrefs
import app.service.ServiceFactory
import app.user.session.UserStorage
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.utils.AppUtils
import com.newsfeed.server.NewsServer
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import push.register.RegisterTokenRequest
import report.ReportApi
import retrofit2.http.Body
import retrofit2.http.POST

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
    private lateinit var server: NewsServer

    private val appApi by HttpServiceDelegate(AppApi::class.java)
    private val reportApi by HttpServiceDelegate(ReportApi::class.java)
    private val accountApi by HttpServiceDelegate(AccountApi::class.java)

    @Before
    fun setUp() {
        AppUtils.init(app)
        MMKV.initialize(app)
        ARouter.init(app)
        server = NewsServer().start()
        ApiHosts.baseUrl = server.baseUrl()
        AppPrefs().countryLangConfig = CountryLangEntity("en", "gb", "United Kingdom", "United Kingdom - English", true)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun anApiCallReachesTheServerWithTheAppsCountryAndComesBackParsed() {
        val result = runBlocking { appApi().getLocalConfig() }

        val config = (result as Result2.Success).value.data!!
        assertEquals("GB", config.current().country)
        assertEquals(5, config.configs().size)
    }

    @Test
    fun anEnvelopeCodeOtherThan200IsAFailureWithThatCode() {
        val result = runBlocking { reportApi().reportFcmToken(RegisterTokenRequest("")) }

        val error = (result as Result2.Failure).error as ApiError
        assertEquals(400, error.serverCode)
        assertEquals("token is empty", error.msg)
    }

    @Test
    fun anAuthErrorCodeSignsTheUserOut() {
        UserStorage().loginType = "google"

        val result = runBlocking { accountApi().myProfile() }

        assertEquals(5004, (result as Result2.Failure).error.serverCode)
        assertEquals("", UserStorage().loginType)
    }

    @Test
    fun theSessionCookieIsKeptInTheCountrysStoreAndOutlivesTheClient() {
        val login = runBlocking { accountApi().thirdLogin(mapOf("platform" to "google", "third_token" to "t1")) }
        assertTrue(login is Result2.Success)

        val keys = MMKV.mmkvWithID("livenews_cookie_gb").allKeys()
        assertTrue(keys.any { it.endsWith("|sid") })
        val freshClient = ServiceFactory.create(RegionalHttpConfig("gb")).getService(AccountApi::class.java)
        assertTrue(runBlocking { freshClient.myProfile() } is Result2.Success)
    }
}
