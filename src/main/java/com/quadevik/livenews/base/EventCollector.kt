package com.quadevik.livenews.base

import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.MavericksView
import com.fenmero.framework.frame.mvi.MviViewModel
import kotlinx.coroutines.launch

/** Hands a screen its view model's events: each new state, then each one-shot effect, on the main thread. */
object EventCollector {
    fun <S : com.airbnb.mvrx.MavericksState, E> collectViewEvents(view: MavericksView, viewModel: MviViewModel<S, *, E>, handler: (Any?) -> Unit) {
        view.run { viewModel.onEach { handler(it) } }
        view.owner().lifecycleScope.launch {
            for (effect in viewModel.effects) handler(effect)
        }
    }

    private fun MavericksView.owner() = subscriptionLifecycleOwner
}
