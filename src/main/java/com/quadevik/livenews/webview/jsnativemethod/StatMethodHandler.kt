package com.quadevik.livenews.webview.jsnativemethod

import app.logging.RequestHandler
import com.quadevik.livenews.webview.stat.WebViewStatEvent
import webview.bridge.JsBridge

/** The page's "stat": reports the web view's event and answers the [kind] it was registered with. */
class StatMethodHandler(val kind: Int) : RequestHandler<Any, Any> {
    override fun handleMethodCall(request: Any, callback: JsBridge.Callback) {
        WebViewStatEvent(WebViewStatEvent.Action.REPORT).report()
        callback.respond(kind)
    }
}
