/*
 * Holds favorites state and starts loads: loadNews flags a request, then runs FavoritesLoadAction
 * on the current state, which reads the DAO and sets the reduced state.
 */
package com.quadevik.livenews.feed.favorites

import com.fenmero.framework.frame.mvi.MviViewModel
import com.quadevik.livenews.base.BaseEffect
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class FavoritesViewModel(initialState: FavoritesNewsViewState) : MviViewModel<FavoritesNewsViewState, Any, BaseEffect>(initialState), CoroutineScope {

  /**
   * Coroutines launched here run on IO, and SupervisorJob keeps one failing child from canceling
   * its siblings; onCleared cancels them all.
   */
  val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

  override val coroutineContext: CoroutineContext
    get() = scope.coroutineContext

  override fun onCleared() {
    super.onCleared()
    scope.cancel()
  }

  fun loadNews(page: Int) {
    setState { copy(isRequest = true) }
    withState(FavoritesLoadAction(page, 0, this))
  }
}
