package webview

import android.webkit.WebChromeClient
import android.webkit.WebView
import app.viewutils.hide
import com.quadevik.livenews.feed.detail.RenderDetailFragment
import databinding.FragmentRenderDetailBinding

/** Shows the article's loading progress on the screen's progress bar until the page is loaded. */
class ReaderChromeClient(private val fragment: RenderDetailFragment) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        val binding = fragment.view?.let { fragment.binding as FragmentRenderDetailBinding } ?: return
        binding.progressBar.progress = newProgress
        if (newProgress >= 100) binding.progressBar.hide()
    }
}
