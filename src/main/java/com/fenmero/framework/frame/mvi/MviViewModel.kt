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

    /**
     * setState for reducers written as classes of one argument (state in, new state out), also
     * called from outside the view model. Lambdas still go to Mavericks' setState.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("setStateWith")
    fun setState(reducer: Function<Any?>) = setState { (reducer as (Any?) -> Any?)(this) as S }

    /** withState for actions written as classes of one argument, the current state. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("withStateWith")
    fun withState(action: Function<Any?>) = withState { state: S -> (action as (Any?) -> Any?)(state); Unit }

    override fun onCleared() {
        super.onCleared()
        effects.close()
    }
}
