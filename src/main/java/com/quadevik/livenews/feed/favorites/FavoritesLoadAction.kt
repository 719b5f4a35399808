package com.quadevik.livenews.feed.favorites

import com.quadevik.livenews.feed.export.data.News
import app.db.LanguageDatabase
import app.dispatch.RouteNavigator

// Variant 0 loads a page of favorites into the view model; any other variant reports reading progress of a book.
class FavoritesLoadAction(val page: Int, val variant: Int, val target: Any) : (Any?) -> Unit? {
  /**
   * Variant 0 needs a FavoritesNewsViewState and a FavoritesViewModel target; others need a
   * BookReaderState and a BookReaderFragment. Other types throw on cast.
   */
  override fun invoke(s: Any?): Unit? {
    when (variant) {
        0 -> {
          val state = s as FavoritesNewsViewState
          val news = state.news
          // Page 1 reloads everything; later pages fetch by the collectionTime of an item taken
          // from the end of the loaded list.
          val fetchedNews = if (page == 1) {
            LanguageDatabase.newsCollectDao()?.getAllNews()
          } else {
            LanguageDatabase.newsCollectDao()?.getCollectedNewsBefore(
              (RouteNavigator.getFromEnd(1, news) as News).collectionTime
            )
          }
          val targetNewsList = ArrayList<News>()
          // Later pages append to the current list; page 1 replaces it. A null DAO or result adds
          // nothing.
          if (page != 1) targetNewsList.addAll(news)
          fetchedNews?.let {
            for (i in it) {
              targetNewsList.add(i)
            }
          }
          (target as FavoritesViewModel).setState(FavoritesStateReducer(targetNewsList, page, fetchedNews))
          return Unit
        }
        // the book reader's variant is left out: BookReaderFragment is not in the build
        else -> return null
      }
  }
}
