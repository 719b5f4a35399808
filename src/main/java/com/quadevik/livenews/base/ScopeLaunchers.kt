package com.quadevik.livenews.base

import android.util.Log
import com.fenmero.framework.frame.coroutine.ThreadUtil
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches in the app-wide scope, which no screen cancels; a failure goes to [error] instead of
 * crashing the process.
 */
fun launchCatchInScope(
    context: CoroutineContext = EmptyCoroutineContext,
    isEnabled: Boolean = false,
    error: (Throwable) -> Any? = { Log.w("launchCatchInScope", it) },
    block: suspend CoroutineScope.() -> Unit
): Job {
    val scope = ThreadUtil.defaultScope()
    return scope.launch(context + LaunchExceptionHandler(scope, error, isEnabled, null)) { block() }
}
