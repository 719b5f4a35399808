package com.fenmero.framework.frame.storage.mmkv

/** What the reader shows: an article's HTML, or in browser mode the URL of its original page. */
class ReaderSource {
    var data: String? = null
}
