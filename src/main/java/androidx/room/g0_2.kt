package androidx.room

import android.webkit.WebView
import app.thread2.MainThread
import webview.bridge.JsBridge

/**
 * Runs one of the app's posted jobs, chosen by [kind]. Kind 6: the JS bridge's answer [arg] (JSON)
 * goes back into the page, to the callback that the call named, on the main thread.
 */
class g0_2(val kind: Int, val target: Any?, val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            6 -> {
                val callback = target as JsBridge.JsCallback
                MainThread.runOnMainThread {
                    (callback.webView as WebView).evaluateJavascript("javascript:window['${callback.callbackId}']($arg)", null)
                }
            }
        }
    }
}
