package com.quadevik.livenews.webview.jsnativemethod

import android.util.Log
import app.logging.RequestHandler
import webview.bridge.JsBridge

/** The page's "log": writes the call to the log and answers the [kind] it was registered with. */
class LogMethodHandler(val kind: Int) : RequestHandler<Any, Any> {
    override fun handleMethodCall(request: Any, callback: JsBridge.Callback) {
        Log.i("tag_web_view_js_bridge", "log from the page")
        callback.respond(kind)
    }
}
