/*
 * Acts as the CoroutineExceptionHandler that launchCatch puts into each launch context, so it
 * receives exceptions that escape the launched block.
 */
package com.quadevik.livenews.base

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Marks the optional load state as failed, then hands the exception to [onError].
 */
class LaunchExceptionHandler(
    @JvmField val scope: CoroutineScope,
    @JvmField val onError: (Throwable) -> Any?,
    isEnabled: Boolean,
    @JvmField val loadState: MutableLiveData<LoadingState>?
) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    /**
     * The try around posting the load state means that an error there still lets onError run.
     * postValue is used because the handler can run off the main thread, for example on IO.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        try {
            val liveData = loadState
            if (liveData != null) {
                liveData.postValue(LoadingState.Failed)
            }
        } catch (ignored: Throwable) {
        }
        onError(exception)
    }
}
