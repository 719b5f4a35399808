package com.quadevik.livenews.webview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.quadevik.livenews.base.BackPressCallback
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.databinding.FragmentLiveNewsWebViewBinding
import app.action.ViewActionFunction
import com.quadevik.livenews.webview.jsnativemethod.NavigationBarHandler
import com.quadevik.livenews.webview.jsnativemethod.PostJsNativeMethod
import com.quadevik.livenews.webview.jsnativemethod.ShareHandler
import com.quadevik.livenews.webview.jsnativemethod.SetTitleColorHandler
import app.logging.RequestHandler
import webview.bridge.JsBridge

/**
 * The app's web page ("/news/browse", hosted by [navigation.BrowserContainerActivity]): loads the
 * address in "extra_news_url", shows the page's title, and steps back through the page's history
 * before it closes. The page may hide the bar or colour the title through [LikedWebView.webViewCallback],
 * by its calls to the JS bridge ([JsBridge]).
 */
class LiveNewsWebView : BaseFragment<FragmentLiveNewsWebViewBinding>(), LikedWebView.WebViewCallback {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLiveNewsWebViewBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.webView.webViewCallback = this
        // links open in this page, so that back can step through them
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                binding.titleTv.text = title.orEmpty()
            }
        }
        binding.backIv.setOnClickListener { goBack() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(::goBack, this))
        // the page's JS bridge ("JsBridge"): its own "stat" and "log", the bar and title methods of this screen, share and post
        val bridge = androidx.room.d0(binding.webView, 2).invoke() as JsBridge
        @Suppress("UNCHECKED_CAST")
        bridge.handlers["navigationBar"] = NavigationBarHandler(binding.webView) as RequestHandler<Any, Any>
        @Suppress("UNCHECKED_CAST")
        bridge.handlers["setTitleColor"] = SetTitleColorHandler(binding.webView) as RequestHandler<Any, Any>
        // the page's share sheet and its POST through the app
        @Suppress("UNCHECKED_CAST")
        bridge.handlers["share"] = ShareHandler() as RequestHandler<Any, Any>
        @Suppress("UNCHECKED_CAST")
        bridge.handlers["post"] = PostJsNativeMethod(binding.webView) as RequestHandler<Any, Any>
        binding.webView.addJavascriptInterface(bridge, "JsBridge")
        (arguments?.getString("extra_news_url") ?: arguments?.getString("extra_url"))?.let { binding.webView.loadUrl(it) }
    }

    /** Back steps through the page history first and closes the page only when there is none (app.action.ViewActionFunction kind 0). */
    fun goBack() {
        ViewActionFunction(this, 0).invoke()
    }

    fun finish() = closePage()

    override fun showNavigationBar(show: Boolean) {
        binding.topBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setTitleColor(color: Int) {
        binding.titleTv.setTextColor(color)
    }
}
