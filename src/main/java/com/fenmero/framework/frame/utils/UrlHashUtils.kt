package com.fenmero.framework.frame.utils

import java.security.MessageDigest

object UrlHashUtils {
    /** MD5 of [text] (UTF-8) as 32 lower-case hex digits, e.g. a file name for a URL. */
    @JvmStatic
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
