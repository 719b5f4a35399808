/*
 * Turns a JS report request into a sampled WebView stat event. It logs only when the type matches
 * the FIREBASE report type and params are present, and this handler never calls the callback.
 */
package com.quadevik.livenews.webview.jsnativemethod

import webview.bridge.JsBridge
import com.quadevik.livenews.webview.stat.WebViewStatEvent
import app.logging.RequestHandler

class FirebaseReportHandler : RequestHandler<ReportMethodRequest, Any> {

  override fun handleMethodCall(request: ReportMethodRequest, callback: JsBridge.Callback) {
    if (request.type == ReportType.FIREBASE.type) {
      request.params?.let { params ->
        val event = WebViewStatEvent(WebViewStatEvent.Action.REPORT)
        event.h5Action.set(request.eventName)
        event.result.set(params)
        // The event name goes in h5Action and the params map in result before the sampled report
        // is sent.
        event.reportSampled()
      }
    }
  }
}
