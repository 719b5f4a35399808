package com.fenmero.framework.frame.mvi

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Base of the app's view models: Mavericks state [S], the actions [A] its screen sends, and
 * one-shot effects [E] in [effects].
 */
abstract class MviViewModel<S : MavericksState, A, E>(initialState: S) : MavericksViewModel<S>(initialState) {

    /** Effects for the screen to collect; unbounded, so trySend never fails or suspends. */
    val effects: Channel<E> = Channel(Channel.UNLIMITED)

    init {
        // Dispatched, not immediate, so it runs once the subclass is fully constructed.
        viewModelScope.launch(Dispatchers.Main) { onInitialize() }
    }

    /** Runs once on the main thread after construction. */
    open fun onInitialize() {}

    /** setState for the reducers and loaders outside the view model. */
    fun reduce(reducer: S.() -> S) = setState(reducer)

    override fun onCleared() {
        super.onCleared()
        effects.close()
    }
}
