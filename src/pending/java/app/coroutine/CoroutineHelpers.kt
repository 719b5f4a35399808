package app.coroutine

import com.google.firebase.b_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.a_2
import kotlinx.coroutines.internal.i_2
import rk.p

object CoroutineHelpers {
    // Resumes the intercepted continuation with Unit; a failure is passed to the completion and rethrown
    @JvmStatic
    fun runSuspendBlock(continuation: Continuation<Unit>, completion: a_2<*>) {
        try {
            val intercepted = b_2.j(continuation)
            i_2.b(Result.success(Unit), intercepted)
        } catch (e: Throwable) {
            // The completion receives the failure first. The rethrow then makes the same exception
            // reach this caller too.
            completion.resumeWith(Result.failure(e))
            throw e
        }
    }

    // Creates a coroutine from the block and its receiver, then starts it the same way
    @JvmStatic
    fun runReceiverSuspend(block: p<*, *, *>, receiver: Any?, completion: Continuation<*>) {
        try {
            // This step differs from runSuspendBlock by first building the continuation from
            // block, receiver and completion.
            val intercepted = b_2.j(b_2.f(block, receiver, completion))
            i_2.a(null, Result.success(Unit), intercepted)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            throw e
        }
    }
}
