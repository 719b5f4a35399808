package com.quadevik.livenews.feed.offline.detail

import com.fenmero.framework.frame.storage.mmkv.ReaderSource as SDKStorage
import com.quadevik.livenews.base.reader.ReaderRenderer as ReaderJsBridge
import com.quadevik.livenews.feed.detail.ReadMode
import org.jsoup.nodes.Document

/**
 * Dispatches on what, and the types of tag and obj must match that branch; a wrong pairing throws
 * ClassCastException from the casts below. Built with the offline reader's branch (0) only.
 */
class OfflineDetailTask(val what: Int, val tag: Any?, val obj: Any?) :
    Runnable {
    override fun run() {
        when (what) {
            0 -> {
                val fragment = tag as OfflineNewsDetailFragment
                // A fragment that is not attached is skipped, so its web view is not touched.
                if (!fragment.isAdded || fragment.isDetached) return
                val document = obj as Document
                val storage = SDKStorage().apply {
                    // The document's HTML is the reader's content.
                    data = document.html()
                }
                ReaderJsBridge(
                    fragment.readerWebView,
                    storage,
                    // No image viewer opens from a kept news.
                    null,
                ).render(
                    ReadMode.NORMAL_MODE.mode,
                    ""
                )
                fragment.isImgQueryed = true
            }

            // 1 (the web page's JS bridge request) comes with the web pages; 2 and any other value (a
            // pending-provider set and an event delivery) repeat the component library's internals.
            else -> {}
        }
    }
}
