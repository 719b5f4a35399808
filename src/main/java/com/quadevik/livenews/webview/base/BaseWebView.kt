package com.quadevik.livenews.webview.base

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import webview.IWebView

/** The app's web view for its own pages: JavaScript and DOM storage on, as the pages' bridge calls need. */
open class BaseWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs), IWebView {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
