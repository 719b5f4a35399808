package com.quadevik.livenews.webview.jsnativemethod

import com.quadevik.livenews.webview.LikedWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import webview.bridge.JsBridge

private val postClient by lazy { OkHttpClient() }

/**
 * The page's POST through the app ([PostJsNativeMethod]): [JSPostRequest.json] goes as the JSON body
 * to [JSPostRequest.url], with the page's user agent; the page gets the answer's body, an empty
 * text when the call failed.
 */
suspend fun handleMethodCall(request: JSPostRequest, callback: JsBridge.Callback, webView: LikedWebView) {
  val userAgent = webView.settings.userAgentString
  val body = withContext(Dispatchers.IO) {
    runCatching {
      val call = Request.Builder().url(request.url)
        .apply { if (!userAgent.isNullOrEmpty()) header("User-Agent", userAgent) }
        .post(request.json.toRequestBody("application/json; charset=utf-8".toMediaType()))
        .build()
      postClient.newCall(call).execute().use { it.body?.string() }
    }.getOrNull()
  }
  callback.respond(body ?: "")
}
