package webview.bridge

import android.os.Looper
import com.quadevik.livenews.R
import com.quadevik.livenews.webview.LikedWebView
import navigation.BrowserContainerActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import com.quadevik.livenews.TestApp

/** The app's web page's JS bridge: a page's call to a native method is answered through the callback it named. */
@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val start = TestApp()

    /** Calls the bridge as the page would and returns the script that the bridge evaluates back into the page. */
    private fun call(web: LikedWebView, message: String): String {
        val before = shadowOf(web).lastEvaluatedJavascript
        (shadowOf(web).getJavascriptInterface("JsBridge") as JsBridge).postMessageToNative(message)
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val now = shadowOf(web).lastEvaluatedJavascript
            if (now != null && now != before) return now
            Thread.sleep(20)
        }
        throw AssertionError("no answer to $message")
    }

    private fun answer(script: String, callbackId: String): JSONObject {
        val prefix = "javascript:window['$callbackId']("
        assertTrue(script, script.startsWith(prefix))
        return JSONObject(script.removePrefix(prefix).removeSuffix(")"))
    }

    @Test
    fun aPagesCallIsAnsweredThroughItsCallbackAndAnUnknownMethodGetsTheError() {
        val page = start.server.baseUrl() + "content/n101.html"
        BrowserContainerActivity.openBrowser("/news/browse").withString("extra_news_url", page).navigation()
        val activity = Robolectric.buildActivity(BrowserContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = activity.requireViewById<LikedWebView>(R.id.web_view)

        val logged = answer(call(web, """{"type":1,"method":"log","callback_id":"cb_log","data":{}}"""), "cb_log")
        assertEquals(0, logged.getInt("code"))
        assertEquals("cb_log", logged.getString("callback_id"))
        assertEquals(1, logged.getInt("data"))

        val unknown = answer(call(web, """{"type":1,"method":"noSuchMethod","callback_id":"cb_2","data":{}}"""), "cb_2")
        assertEquals(1003, unknown.getInt("code"))
        assertEquals("cb_2", unknown.getString("callback_id"))
    }
}
