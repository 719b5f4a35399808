/*
 * Runs coroutines with an exception handler attached, so a failure inside the launched block goes
 * to a caller-supplied callback and is not thrown further. launchCatch does the work: it adds a
 * LaunchExceptionHandler to the context before launching. The other functions each pick a scope
 * and a dispatcher, fill in defaults, and then delegate to launchCatch.
 */
package com.quadevik.livenews.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.MavericksViewModel
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The handler is added after context in the plus, so it replaces any CoroutineExceptionHandler
 * already present in context. isEnabled is passed straight to the handler's constructor.
 */
fun CoroutineScope.launchCatch(
    context: CoroutineContext,
    start: CoroutineStart,
    loadState: MutableLiveData<LoadingState>?,
    isEnabled: Boolean,
    error: (Throwable) -> Any?,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context + LaunchExceptionHandler(this, error, isEnabled, loadState), start) {
    block()
}

fun CoroutineScope.launchCatchWithDefaults(
    context: CoroutineContext = EmptyCoroutineContext,
    error: (Throwable) -> Any? = { _: Throwable -> Unit },
    block: suspend CoroutineScope.() -> Unit
) {
    // Passes no load state and isEnabled false. Unlike the other helpers it returns Unit, so the
    // caller gets no Job to cancel or join.
    launchCatch(context, CoroutineStart.DEFAULT, null, false, error, block)
}

/**
 * Runs on Dispatchers.IO in the owner's lifecycleScope, so the work is cancelled when that
 * lifecycle is destroyed. Errors go to a callback that does nothing.
 */
fun LifecycleOwner.launchOnLifecycle(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launchCatch(Dispatchers.IO, CoroutineStart.DEFAULT, null, false, { _: Throwable -> Unit }, block)

fun MavericksViewModel<*>.launchInViewModel(
    error: (Throwable) -> Any? = { _: Throwable -> Unit },
    block: suspend CoroutineScope.() -> Unit
) {
    // Runs on IO in the view model's scope. The Job is dropped, so cancellation comes only from
    // that scope.
    viewModelScope.launchCatch(Dispatchers.IO, CoroutineStart.DEFAULT, null, false, error, block)
}

/**
 * Launches in the process-wide lifecycle scope.
 */
fun launchCatchInScope(
    context: CoroutineContext = EmptyCoroutineContext,
    isEnabled: Boolean = false,
    error: (Throwable) -> Any? = { _: Throwable -> Unit },
    block: suspend CoroutineScope.() -> Unit
): Job {
    // The process-wide scope is not tied to any screen. With the default empty context, the
    // scope's own dispatcher applies.
    return ProcessLifecycleOwner.get().lifecycleScope.launchCatch(context, CoroutineStart.DEFAULT, null, isEnabled, error, block)
}
