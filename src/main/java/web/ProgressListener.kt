package web

import android.webkit.WebView

/** Hears a page's loading progress (0-100) in [WebView]. */
interface ProgressListener {
    fun onProgressChanged(view: WebView, progress: Int)
}
