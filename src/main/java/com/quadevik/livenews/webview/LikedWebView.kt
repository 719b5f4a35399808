package com.quadevik.livenews.webview

import android.content.Context
import android.util.AttributeSet
import com.quadevik.livenews.webview.base.BaseWebView

/** A page's web view whose page may hide the screen's bar and colour its title, through [webViewCallback]. */
class LikedWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseWebView(context, attrs) {
    var webViewCallback: WebViewCallback? = null

    /** The screen that shows the page. */
    interface WebViewCallback {
        fun showNavigationBar(show: Boolean)

        fun setTitleColor(color: Int)
    }
}
