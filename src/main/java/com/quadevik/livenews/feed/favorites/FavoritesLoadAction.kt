/*
 * Runs one of two loads against a given state. For favorites, it merges database rows into the
 * list and hands a FavoritesStateReducer to the view model. For a book reader, it turns the
 * chapter index in page into a read fraction and reports each threshold event once, marking it on
 * the fragment.
 */
package com.quadevik.livenews.feed.favorites

import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.story.reader.main.BookReaderFragment
import com.quadevik.livenews.story.reader.main.BookReaderState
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
          // Page 1 reloads all collected news. Later pages fetch items collected before the
          // collectionTime of the News that RouteNavigator.getFromEnd(1, news) returns from the
          // current list.
          val fetchedNews = if (page == 1) {
            LanguageDatabase.newsCollectDao()?.getAllNews()
          } else {
            LanguageDatabase.newsCollectDao()?.getCollectedNewsBefore(
              (RouteNavigator.getFromEnd(1, news) as News).collectionTime
            )
          }
          val targetNewsList = ArrayList<News>()
          // Later pages append to the existing list, while page 1 replaces it; a null DAO or
          // result adds nothing new.
          if (page != 1) targetNewsList.addAll(news)
          fetchedNews?.let {
            for (i in it) {
              targetNewsList.add(i)
            }
          }
          (target as FavoritesViewModel).setState(FavoritesStateReducer(targetNewsList, page, fetchedNews))
          return Unit
        }
        else -> {
          val state = s as BookReaderState
          // With no book loaded it returns null and reports nothing.
          val book = state.book ?: return null
          val totalChapterCount = book.totalChapterCount
          var progress = 1.0
          // Example: page 4 of 10 chapters gives (4+1)/10 = 0.5, while page 9 or beyond keeps 1.0.
          if (page + 1 < totalChapterCount) {
            progress = (page + 1.0) / book.totalChapterCount
          }
          val fragment = target as BookReaderFragment
          // The else-if chain reports at most one threshold per call, so progress 0.6 with no
          // flags set reports 0.3 now and 0.5 on a later call.
          if (progress >= 0.3 && fragment.notifiedPortion[1] == false) {
            fragment.notifiedPortion[1] = true
            RecommendFeedbackStatEvent(CommonEventValue.Feedback.VIEW_PORTION).apply {
              itemIdKey.set(fragment.bookId)
              recIdKey.set(fragment.recId)
              fromKey.set(fragment.from)
              portionKey.set("0.3")
            }.report()
          } else if (progress >= 0.5 && fragment.notifiedPortion[2] == false) {
            fragment.notifiedPortion[2] = true
            RecommendFeedbackStatEvent(CommonEventValue.Feedback.VIEW_PORTION).apply {
              itemIdKey.set(fragment.bookId)
              recIdKey.set(fragment.recId)
              fromKey.set(fragment.from)
              portionKey.set("0.5")
            }.report()
          } else if (progress >= 1.0 && fragment.notifiedPortion[4] == false) {
            fragment.notifiedPortion[4] = true
            RecommendFeedbackStatEvent(CommonEventValue.Feedback.VIEW_PORTION).apply {
              itemIdKey.set(fragment.bookId)
              recIdKey.set(fragment.recId)
              fromKey.set(fragment.from)
              portionKey.set("1.0")
            }.report()
          }
          return Unit
        }
      }
  }
}
