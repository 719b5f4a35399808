/*
 * Favorites list state: loaded items, current page, whether more may follow, and whether a load is
 * running.
 */
package com.quadevik.livenews.feed.favorites

import com.airbnb.mvrx.MavericksState
import com.quadevik.livenews.feed.export.data.News

data class FavoritesNewsViewState(
  val news: List<News> = emptyList(),
  val page: Int = 1,
  val hasMore: Boolean = true,
  val isRequest: Boolean = false
) : MavericksState
