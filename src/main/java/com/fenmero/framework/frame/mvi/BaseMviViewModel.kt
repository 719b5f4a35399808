package com.fenmero.framework.frame.mvi

import com.airbnb.mvrx.MavericksState
import kotlinx.coroutines.CoroutineScope

/** An [MviViewModel] whose loaders run in [scope], the view model's own scope (cancelled when it is cleared). */
abstract class BaseMviViewModel<S : MavericksState, A, E>(initialState: S) : MviViewModel<S, A, E>(initialState) {
    val scope: CoroutineScope get() = viewModelScope
}
