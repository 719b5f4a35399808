/*
 * Forwards a JS show or hide request for the navigation bar to the WebView's callback.
 */
package com.quadevik.livenews.webview.jsnativemethod

import webview.bridge.JsBridge
import com.quadevik.livenews.webview.LikedWebView
import app.logging.RequestHandler

class NavigationBarHandler(
  val webView: LikedWebView,
) : RequestHandler<NavigationBarRequest, Any> {

  override fun handleMethodCall(request: NavigationBarRequest, callback: JsBridge.Callback) {
    // If no webViewCallback is set, the request is dropped and the callback gets no answer.
    webView.webViewCallback?.showNavigationBar(request.show)
  }
}
