/*
 * Checks that LaunchExceptionHandler, installed as a coroutine's exception handler, sets the load
 * state to Failed. It also checks that the handler passes the thrown error, the same instance,
 * exactly once to the error callback.
 */
package com.quadevik.livenews.base

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchExceptionHandlerTest {

    @Test
    fun aFailingLaunchMarksTheLoadStateFailedAndHandsTheErrorOn() {
        val loadState = MutableLiveData<LoadingState>(LoadingState.Loading)
        val errors = mutableListOf<Throwable>()
        // Unconfined starts the launched body at once on the calling thread, so the failure
        // happens inside launch.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val failure = IllegalStateException("request failed")

        scope.launch(LaunchExceptionHandler(scope, { errors += it }, false, loadState)) { throw failure }
        // Idling the main looper lets any LiveData update posted to the main thread land before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // assertSame requires the Failed object itself, not just an equal value.
        assertSame(LoadingState.Failed, loadState.value)
        assertEquals(1, errors.size)
        assertSame(failure, errors[0])
    }
}
