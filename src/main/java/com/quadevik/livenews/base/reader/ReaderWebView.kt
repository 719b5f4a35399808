package com.quadevik.livenews.base.reader

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web view that shows an article. Links in the article go to [UrlClickListener]; the page's
 * scripts post messages through the "ReaderBridge" object to [messageHandlers] by name (the article
 * page posts "onPageReady" once laid out); a finished load goes to [PageFinishedListener].
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class ReaderWebView(context: Context) : WebView(context) {

    interface UrlClickListener {
        fun onNewsUrlClick(url: String?)
    }

    interface PageFinishedListener {
        fun onReaderReady()

        fun onReaderFinish()
    }

    /** What the page asks of the screen: actions on links (a consumed action returns true) and new pages. */
    interface CustomViewListener {
        fun onActionEvent(action: Int, url: String?): Boolean

        fun onNavigateUrl(url: String?): Boolean

        fun openExternalUrl(url: String?)
    }

    /** The page's messages by name; each gets the message's data. */
    val messageHandlers = HashMap<String, (String?) -> Unit>()

    private var customViewListener: CustomViewListener? = null
    private var urlClickListener: UrlClickListener? = null
    private var pageFinishedListener: PageFinishedListener? = null
    private var webViewClient: WebViewClient? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        addJavascriptInterface(this, "ReaderBridge")
        super.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                urlClickListener?.onNewsUrlClick(url)
                return urlClickListener != null
            }

            override fun onPageFinished(view: WebView, url: String?) {
                webViewClient?.onPageFinished(view, url)
                pageFinishedListener?.onReaderFinish()
            }
        })
    }

    @JavascriptInterface
    fun postMessage(name: String?, data: String?) {
        val handler = messageHandlers[name] ?: return
        post { handler(data) }
    }


    fun setCustomViewListener(listener: CustomViewListener?) {
        customViewListener = listener
    }

    fun setUrlClickListener(listener: UrlClickListener?) {
        urlClickListener = listener
    }

    fun setPageFinishedListener(listener: PageFinishedListener?) {
        pageFinishedListener = listener
    }

    /** A client that also hears of finished pages; links stay with the reader. */
    fun setIWebViewClient(client: WebViewClient?) {
        webViewClient = client
    }

    fun setIWebChromeClient(client: WebChromeClient?) {
        webChromeClient = client
    }

    /** Text zoom in percent (100 is the normal size). */
    fun setFontSize(percent: Int) {
        settings.textZoom = percent
    }
}
