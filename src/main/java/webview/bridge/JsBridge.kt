/*
 * Connects a web page's JavaScript to native code. The page calls postMessageToNative, which
 * passes the bridge and the raw string to an OfflineDetailTask run by TaskRunner. handlers maps
 * method names to native RequestHandlers. Each call's answer goes through a JsCallback bound to
 * that call's callbackId, which wraps a result or an error in a JSResponse. The callback
 * serializes that response to JSON and queues it through TaskRunner.
 */
package webview.bridge

import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.room.g0_2
import com.fenmero.framework.frame.utils.JsonUtils
import com.fenmero.framework.frame.utils.TaskExecutor as TaskRunner
import com.quadevik.livenews.feed.offline.detail.OfflineDetailTask
import com.quadevik.livenews.webview.jsbridge.data.JSResponse
import com.quadevik.livenews.webview.jsnativemethod.LogMethodHandler
import com.quadevik.livenews.webview.jsnativemethod.StatMethodHandler
import java.util.HashMap
import jscallback.ResultCallback
import app.logging.RequestHandler
import webview.IWebView

class JsBridge(val webView: IWebView) : JsBridgeHandler {

    /**
     * The map is keyed by method name, and putting a handler under an existing key replaces the
     * earlier one.
     */
    val handlers = HashMap<String, RequestHandler<Any, Any>>().apply {
        put("stat", StatMethodHandler(1))
        put("log", LogMethodHandler(1))
    }

    /**
     * WebView calls JavascriptInterface methods on a background thread, so the work is queued
     * through TaskRunner rather than done here.
     */
    @JavascriptInterface
    fun postMessageToNative(str: String?) {
        TaskRunner.execute(OfflineDetailTask(1, this, str))
    }

    /** One call's answer, as the native methods give it ([JsCallback]). */
    interface Callback {
        fun respond(data: Any)

        fun sendError(error: JSResponse.JSError)
    }

    /** The answer of the page's call [callbackId] to [methodName]. */
    fun Responder(callbackId: String, methodName: String?) = JsCallback(callbackId, methodName)

    inner class JsCallback(
        val callbackId: String,
        val methodName: String?,
    ) : ResultCallback<Any>, Callback {
        /** The page's web view, which the answer goes back into. */
        val webView get() = this@JsBridge.webView

        // respond and sendError only forward to resolve and reject, so both interfaces end up on
        // the same sendResponse path.
        override fun respond(data: Any) = resolve(data)

        override fun sendError(error: JSResponse.JSError) = reject(error)

        override fun resolve(data: Any) {
            data.toString()
            sendResponse(JSResponse(callbackId = callbackId, data = data))
        }

        fun reject(error: JSResponse.JSError) {
            Log.e(
                "tag_web_view_js_bridge",
                "reject, methodName:$methodName, callbackId:$callbackId, error:${error.message}"
            )
            // The error's code and message are sent with the same callbackId as a success would
            // be.
            sendResponse(JSResponse(error.code, error.message, callbackId))
        }

        fun sendResponse(response: JSResponse<Any>) {
            // Without a callbackId the response cannot be tied to a call, so it is logged and
            // dropped.
            if (TextUtils.isEmpty(callbackId)) {
                Log.e(
                    "tag_web_view_js_bridge",
                    "sendResponseToJS, methodName:$methodName, response:$response, callbackId is empty"
                )
                return
            }
            val responseJson = JsonUtils.getInstance().toJson(response)
            // A null or empty result from serialization is logged and nothing is sent.
            if (responseJson.isNullOrEmpty()) {
                Log.e(
                    "tag_web_view_js_bridge",
                    "sendResponseToJS, methodName:$methodName, response:$response, to json error"
                )
                return
            }
            // The JSON is queued through TaskRunner in a g0_2 built with 6 and this callback,
            // instead of being handled on the calling thread.
            TaskRunner.execute(g0_2(6, this, responseJson))
        }
    }
}
