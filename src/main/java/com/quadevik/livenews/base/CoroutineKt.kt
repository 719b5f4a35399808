/*
 * Runs a suspend block in a new coroutine and reports its progress through an optional LiveData:
 * Loading is set on the main thread first, then Loaded or Failed once the block ends.
 */
package com.quadevik.livenews.base

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

sealed class LoadingState {
    object Loading : LoadingState()
    object Loaded : LoadingState()
    object Failed : LoadingState()
}

/**
 * With a null state only the block runs; the returned Job lets callers cancel it.
 */
fun CoroutineScope.launchCatch(state: MutableLiveData<LoadingState>?, block: suspend CoroutineScope.() -> Unit): Job =
    launch {
        // Setting LiveData.value must happen on the main thread, and immediate skips redispatching
        // when already there.
        withContext(Dispatchers.Main.immediate) {
            // Failures while publishing the state are ignored
            try {
                state?.value = LoadingState.Loading
            } catch (e: Throwable) {
            }
        }
        // Loaded when block returns, Failed when it throws.
        val result = try {
            block()
            LoadingState.Loaded
        } catch (e: CancellationException) {
            // Rethrowing keeps cancellation working, so a cancelled job leaves the state at
            // Loading.
            throw e
        } catch (e: Exception) {
            // Only Exception is caught, so a thrown Error also leaves the state at Loading.
            LoadingState.Failed
        }
        withContext(Dispatchers.Main.immediate) {
            // Failures while publishing the state are ignored
            try {
                state?.value = result
            } catch (e: Throwable) {
            }
        }
    }
