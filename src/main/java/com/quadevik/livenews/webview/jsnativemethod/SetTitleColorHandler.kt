/*
 * Parses a JS color string and passes the resulting ARGB int to the WebView callback as the title
 * color.
 */
package com.quadevik.livenews.webview.jsnativemethod

import android.graphics.Color
import webview.bridge.JsBridge
import com.quadevik.livenews.webview.LikedWebView
import app.logging.RequestHandler

class SetTitleColorHandler(
  val webView: LikedWebView,
) : RequestHandler<SetTitleColorRequest, Any> {

  override fun handleMethodCall(request: SetTitleColorRequest, callback: JsBridge.Callback) {
    // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB. It throws
    // IllegalArgumentException on strings it cannot parse, for example "#FF0000" gives opaque red.
    webView.webViewCallback?.setTitleColor(Color.parseColor(request.color))
  }
}
