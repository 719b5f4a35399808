/*
 * Handles a JS POST request by launching a main-thread coroutine that passes the request, callback
 * and WebView to the three-argument handleMethodCall.
 */
package com.quadevik.livenews.webview.jsnativemethod

import webview.bridge.JsBridge
import com.quadevik.livenews.webview.LikedWebView
import app.logging.RequestHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import app.thread2.MainThread

class PostJsNativeMethod(val webView: LikedWebView) : RequestHandler<JSPostRequest, String> {

  override fun handleMethodCall(request: JSPostRequest, callback: JsBridge.Callback) {
    // Each call builds its own scope. Nothing here ties that scope to the WebView or cancels it.
    CoroutineScope(MainThread.Dispatcher + SupervisorJob()).launch {
      handleMethodCall(request, callback, webView)
    }
  }
}
