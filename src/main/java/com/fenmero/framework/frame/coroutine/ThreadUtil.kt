/*
 * Lazily builds two shared scopes, one on the IO dispatcher and one on the immediate main
 * dispatcher, and publishes each with a compare-and-set loop so every caller gets the same
 * instance. It also offers a helper that runs a block on the main thread.
 */
package com.fenmero.framework.frame.coroutine

import android.os.Looper
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public object ThreadUtil {

    private val mainScopeRef = AtomicReference<Any?>()
    private val defaultScopeRef = AtomicReference<Any?>()

    public fun defaultScope(): CoroutineScope {
        while (true) {
            val i = defaultScopeRef.get() as CoroutineScope?
            if (i != null) {
                return i
            }
            val value =
                CloseableScope(Dispatchers.IO)
            // If another thread stored a scope first, the compare-and-set fails, this new scope is
            // dropped, and the next pass of the loop returns the stored one.
            if (defaultScopeRef.compareAndSet(null, value)) {
                return value
            }
        }
    }

    public fun mainScope(): CoroutineScope {
        while (true) {
            val i = mainScopeRef.get() as CoroutineScope?
            if (i != null) {
                return i
            }
            val value =
                CloseableScope(Dispatchers.Main.immediate)
            if (mainScopeRef.compareAndSet(null, value)) {
                return value
            }
        }
    }

    public fun runOnMainThread(run: () -> Unit) {
        // On the main thread the block runs synchronously before this returns. On any other thread
        // it is queued as a coroutine on Dispatchers.Main, and an exception it throws there goes
        // to the scope's handler, which ignores it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run()
        } else {
            mainScope().launch(Dispatchers.Main) {
                run()
            }
        }
    }
}
