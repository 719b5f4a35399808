package com.quadevik.livenews.feed.favorites

import androidx.room.l0_2
import com.fenmero.framework.frame.mvi.MviViewModel
import com.quadevik.livenews.base.BaseEffect
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.r0_2

class FavoritesViewModel(initialState: FavoritesNewsViewState) : MviViewModel<FavoritesNewsViewState, Any, BaseEffect>(initialState), CoroutineScope {

  /**
   * Coroutines launched on this view model run in this scope's context.
   */
  val scope = CoroutineScope(r0_2.b + androidx.navigation.c.a())

  override val coroutineContext: CoroutineContext
    get() = scope.coroutineContext

  fun loadNews(page: Int) {
    // This state update is issued before the load action, which reads the current list to append
    // later pages.
    setState(l0_2(3))
    withState(FavoritesLoadAction(page, 0, this))
  }
}
