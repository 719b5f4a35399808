/*
 * Exercises the web page's JS bridge. It posts JSON messages straight into the object registered
 * as "JsBridge" and reads back the script the bridge evaluates into the WebView. openPage() routes
 * to the browser with a test-server page, and call() waits for the evaluated answer. answer()
 * strips its window[callbackId](...) wrapper and parses the JSON. Each message names a method, a
 * callback_id and its data, and each answer echoes the callback id with a code and data.
 */
package webview.bridge

import android.os.Looper
import com.quadevik.livenews.R
import com.quadevik.livenews.webview.LikedWebView
import navigation.BrowserContainerActivity
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.livenews.base.share.data.ShareChannel
import com.quadevik.livenews.base.share.dialog.BottomShareDialog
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
    private fun call(web: LikedWebView, message: String, then: () -> Unit = {}): String {
        // The last script seen before posting, so that an answer left over from an earlier call is
        // not mistaken for this one.
        val before = shadowOf(web).lastEvaluatedJavascript
        (shadowOf(web).getJavascriptInterface("JsBridge") as JsBridge).postMessageToNative(message)
        // Runs after the message is posted but before waiting. This lets the caller act on UI the
        // call opens, such as the share sheet, while the answer is still pending.
        then()
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // Runs the main-thread tasks queued so far, where the bridge's answer is evaluated.
            shadowOf(Looper.getMainLooper()).idle()
            val now = shadowOf(web).lastEvaluatedJavascript
            if (now != null && now != before) return now
            // Gives background work, such as the post method's network request, time to finish
            // before looking again.
            Thread.sleep(20)
        }
        throw AssertionError("no answer to $message")
    }

    private fun answer(script: String, callbackId: String): JSONObject {
        val prefix = "javascript:window['$callbackId']("
        assertTrue(script, script.startsWith(prefix))
        // For example, "javascript:window['cb_log']({...})" loses its prefix and one closing
        // parenthesis, leaving just the JSON object argument.
        return JSONObject(script.removePrefix(prefix).removeSuffix(")"))
    }

    private fun openPage(): Pair<BrowserContainerActivity, LikedWebView> {
        val page = start.server.baseUrl() + "content/n101.html"
        BrowserContainerActivity.openBrowser("/news/browse").withString("extra_news_url", page).navigation()
        val activity = Robolectric.buildActivity(BrowserContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.requireViewById(R.id.web_view)
    }

    @Test
    fun aPagesCallIsAnsweredThroughItsCallbackAndAnUnknownMethodGetsTheError() {
        val (_, web) = openPage()

        // The log method answers with code 0 and data 1.
        val logged = answer(call(web, """{"type":1,"method":"log","callback_id":"cb_log","data":{}}"""), "cb_log")
        assertEquals(0, logged.getInt("code"))
        assertEquals("cb_log", logged.getString("callback_id"))
        assertEquals(1, logged.getInt("data"))

        val unknown = answer(call(web, """{"type":1,"method":"noSuchMethod","callback_id":"cb_2","data":{}}"""), "cb_2")
        // A method the bridge does not know gets code 1003, still sent through the named callback.
        assertEquals(1003, unknown.getInt("code"))
        assertEquals("cb_2", unknown.getString("callback_id"))
    }

    @Test
    fun thePagesPostGoesThroughTheAppAndItsShareAnswersWithTheChannel() {
        val (activity, web) = openPage()

        val url = start.server.baseUrl() + "v1/app/checkupdate"
        // The post method sends the JSON body to the given URL. Its answer's data is the server's
        // response as a string, so it is parsed again to read the envelope code.
        val posted = answer(call(web, """{"type":1,"method":"post","callback_id":"cb_post","data":{"url":"$url","json":"{}"}}"""), "cb_post")
        assertEquals(200, JSONObject(posted.getString("data")).getInt("code"))

        // the share sheet opens; its copy-link item ends the share, and the page hears that channel
        val shared = answer(call(web, """{"type":1,"method":"share","callback_id":"cb_share","data":{"text":"Join me","link":"https://news.example/i"}}""") {
            val deadline = System.currentTimeMillis() + 10_000
            var dialog: BottomShareDialog? = null
            // Idles the main looper until the dialog, found by its tag, has its view or ten
            // seconds pass.
            while (dialog?.view == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                dialog = activity.supportFragmentManager.findFragmentByTag("BottomShareDialog") as BottomShareDialog?
            }
            val list = dialog!!.requireView().requireViewById<RecyclerView>(com.quadevik.livenews.base.R.id.rv_items)
            // Without a measure and layout pass the list has no view holders, and
            // findViewHolderForAdapterPosition would give null.
            list.measure(1080, 1920)
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        }, "cb_share")
        // The share answers with the chosen channel's request code, here the copy-link item at
        // position 3.
        assertEquals(ShareChannel.COPY_LINK.requestCode, shared.getInt("data"))
    }
}
