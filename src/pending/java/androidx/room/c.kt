/*
 * Takes a Throwable or null, cancels the optional CancellationSignal, then passes null to the
 * continuation's a.
 */
package androidx.room

import android.os.CancellationSignal

import kotlinx.coroutines.a2_2

class c(
    val cancellationSignal: CancellationSignal?,
    val continuation: a2_2,
) : Function1<Throwable?, Unit> {

    override fun invoke(throwable: Throwable?) {
        cancellationSignal?.cancel()
        continuation.a(null)
    }
}
