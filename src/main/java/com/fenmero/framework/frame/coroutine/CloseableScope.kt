/*
 * Coroutine scope on a given dispatcher whose close cancels every child that is running at that
 * moment.
 */
package com.fenmero.framework.frame.coroutine

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

public class CloseableScope(ctx: CoroutineDispatcher) : Closeable, CoroutineScope {

    /**
     * SupervisorJob keeps one child's failure from cancelling its siblings or the scope. The
     * handler is registered under the CoroutineExceptionHandler key, so it receives uncaught
     * failures from launched children.
     */
    private val context = ctx + SupervisorJob() + CoroutineErrorHandler(CoroutineExceptionHandler)

    override val coroutineContext: CoroutineContext
        get() = context

    // Cancels the running children; the scope's own job stays active.
    override fun close() {
        val job = context[Job] ?: return
        val children = job.children
        children.forEach { it.cancel() }
    }
}
