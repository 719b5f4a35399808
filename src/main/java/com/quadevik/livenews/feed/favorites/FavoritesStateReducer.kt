/*
 * Builds the state after a favorites load, replacing the previous state wholesale.
 */
package com.quadevik.livenews.feed.favorites

import com.quadevik.livenews.feed.export.data.News

class FavoritesStateReducer(
  val news: ArrayList<News>,
  val page: Int,
  val fetchedNews: List<News>?
) : (FavoritesNewsViewState) -> FavoritesNewsViewState {
  /**
   * p1 is ignored, so isRequest returns to its default false.
   */
  override fun invoke(p1: FavoritesNewsViewState): FavoritesNewsViewState {
    // A full page of 10 items means more may follow.
    return FavoritesNewsViewState(
      news,
      page,
      fetchedNews != null && fetchedNews.size == 10
    )
  }
}
