package com.quadevik.livenews.base.reader

import com.fenmero.framework.frame.storage.mmkv.ReaderSource

/**
 * Loads [source] into [webView]: in browser mode its URL, else its HTML in the reader's page, whose
 * script posts "onPageReady" once loaded and hands a tapped image to [onImageClick] (all images, index).
 */
class ReaderRenderer(
    private val webView: ReaderWebView,
    private val source: ReaderSource,
    private val onImageClick: ((ArrayList<String>, Int) -> Unit)? = null,
) {
    fun render(readMode: Int, url: String?) {
        val data = source.data ?: return
        if (readMode == BROWSER_MODE) {
            webView.loadUrl(data)
            return
        }
        webView.messageHandlers["onImageClick"] = { message ->
            val parts = message.orEmpty().split('\n')
            onImageClick?.invoke(ArrayList(parts.drop(1)), parts.first().toIntOrNull() ?: 0)
        }
        webView.loadDataWithBaseURL(url, PAGE_HEAD + data + PAGE_SCRIPT, "text/html", "utf-8", url)
    }

    companion object {
        /** ReadMode.BROWSER_MODE. */
        const val BROWSER_MODE = 1

        private const val PAGE_HEAD =
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                "<style>img{max-width:100%;height:auto}body{font-family:sans-serif;line-height:1.6;color:#222}</style>"

        private const val PAGE_SCRIPT = "<script>(function(){var imgs=document.images,urls=[];" +
            "for(var i=0;i<imgs.length;i++){urls.push(imgs[i].src);(function(n){imgs[n].onclick=function(){" +
            "ReaderBridge.postMessage('onImageClick',n+'\\n'+urls.join('\\n'));};})(i);}" +
            "ReaderBridge.postMessage('onPageReady','');})();</script>"
    }
}
