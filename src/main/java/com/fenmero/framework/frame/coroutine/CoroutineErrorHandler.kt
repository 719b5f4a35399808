/*
 * Exception-handler context element whose key is chosen by the caller; CloseableScope installs it
 * under the CoroutineExceptionHandler key so that uncaught child failures reach it.
 */
package com.fenmero.framework.frame.coroutine

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

public class CoroutineErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    // Uncaught coroutine exceptions are ignored.
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
