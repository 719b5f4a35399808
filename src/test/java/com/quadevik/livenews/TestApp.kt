package com.quadevik.livenews

import android.os.Looper
import android.view.WindowManagerGlobal
import app.network.ApiHosts
import app.network3.NetworkManager
import app.prefs.AppPrefs
import com.airbnb.mvrx.Mavericks
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.utils.AppUtils
import com.newsfeed.server.NewsServer
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.tencent.mmkv.MMKV
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The tests' shared set-up, as a rule (`@get:Rule val start = TestApp(...)`): the app context, the
 * key-value store, Mavericks and the router; the replacement server on a free port with
 * [ApiHosts.baseUrl] pointed at it, stopped after the test ([withServer] false: none); the [region]
 * set where the app reads it; [clearClients] empties the per-country HTTP clients (and cookie stores);
 * the windows left open are closed after the test.
 */
class TestApp(
    private val region: CountryLangEntity? = null,
    private val withServer: Boolean = true,
    private val clearClients: Boolean = false,
) : ExternalResource() {
    val app = RuntimeEnvironment.getApplication()
    lateinit var server: NewsServer

    override fun before() {
        AppUtils.init(app)
        MMKV.initialize(app)
        if (clearClients) NetworkManager.countryClients.clear()
        Mavericks.initialize(debugMode = false)
        ARouter.init(app)
        if (withServer) {
            server = NewsServer().start()
            ApiHosts.baseUrl = server.baseUrl()
        }
        if (region != null) {
            AppPrefs().countryLangConfig = region
            AppLocalConfigManager.currentCountryLang = region
        }
    }

    override fun after() {
        // the windows that the test left open close with it, as a closed screen's do: the next
        // test's set-up runs the main looper before there is an app, and would lay them out
        WindowManagerGlobal.getInstance().run { viewRootNames.forEach { removeView(getRootView(it), true) } }
        if (withServer) server.stop()
    }
}

/** The region of [country] in English, as the region list names it. */
fun region(country: String, name: String) = CountryLangEntity("en", country, name, "$name - English", true)

/**
 * Runs the main looper ([step] null: idle, else idleFor [step]) until [done] or [timeoutMs]; at the
 * timeout it fails naming [what], or with [what] null returns and leaves it to the test's assertions.
 */
fun waitFor(what: String? = null, timeoutMs: Long = 30_000, step: Duration? = null, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        if (System.currentTimeMillis() >= end) {
            check(what == null) { "timed out waiting for $what" }
            return
        }
        if (step == null) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(20)
    }
}
