package com.fenmero.framework.frame.utils

import android.os.Handler
import android.os.Looper

object MainHandlerHolder {
    /** A Handler on the main looper, made on first use. */
    @JvmStatic
    val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
}
