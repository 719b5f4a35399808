/*
 * Handles a click-style callback in one of two ways, chosen by secondKind. Kind 0 forwards a
 * trending news item to the owning fragment's share action. Any other kind preloads the chapters
 * at offsets +1, +2, -1 and -2 from the current chapter. For each neighbour it reads stored text
 * from the chapter text DAO, then either shows that text or starts a load with its own callback.
 * The constructor arguments are untyped and are cast inside each branch, so callers must pass the
 * types that branch expects.
 */
package com.quadevik.livenews.feed.delegate

import android.view.View
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.quadevik.livenews.discover.main.DiscoverSideEffect
import com.quadevik.livenews.feed.category.CategoryAction
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.login.export.LoginService
import com.quadevik.livenews.story.export.data.Chapter
import com.quadevik.livenews.story.reader.main.BookReaderModel
import com.quadevik.livenews.story.reader.main.ChapterTextLoader
import com.quadevik.livenews.story.reader.main.ReaderActionHandler
import com.quadevik.livenews.story.reader.main.ReaderErrorCallback
import com.quadevik.livenews.story.reader.main.BookReaderState
import app.db.LanguageDatabase
import app.settings.PaymentStore
import viewholder.BindingViewHolder

/**
 * The meaning of first, second and third depends on secondKind; a mismatched type fails with
 * ClassCastException at the cast.
 */
class DelegateClickHandler(private val first: Any, private val secondKind: Int, private val second: Any, private val third: Any) :
    Function1<Any?, Unit> {
    /**
     * For kind 0, p1 is the clicked View. For other kinds, p1 is the reader state.
     */
    override fun invoke(p1: Any?) {
        when(secondKind){
            0-> {
                p1 as View
                first as TrendingNewsDelegate
                third as BindingViewHolder<*>
                val fragment = first.fragment
                third.bindingAdapterPosition
                // The trending-now source value tags the share, which sets it apart from the home
                // list shares sent by FeedbackClickHandler.
                fragment.onNewsShared(
                    (second as News), RecommendFeedbackStatEvent.From.TRENDING_NOW.value
                )
            }
            else->{
                // For other kinds, p1 must be a BookReaderState whose chapters is not null, or the !!
                // throws. first is the current Chapter, third is the BookReaderModel, and second
                // is a String passed with each chapterId to the text lookup, the loader and
                // PaymentStore.
                p1 as BookReaderState
                first as Chapter
                // chapterIndex is used directly as a position in chapters, so the list must be
                // ordered so that each entry's position equals its chapterIndex.
                val nextIndex = first.chapterIndex + 1
                val eventViewModel = p1
                val bookList = eventViewModel.chapters!!
                val size = bookList.size
                second as String
                third as BookReaderModel
                // Preload the two chapters after and the two before the current one
                if (nextIndex < size) {
                    // Entries in chapters may be null, so each neighbour is checked before its
                    // chapterId is read.
                    val next = bookList[first.chapterIndex + 1]
                    if (next != null) {
                        // The lookup is keyed by second and the neighbour's chapterId; a null
                        // result means no text is stored for it, which triggers a load.
                        val lasyChapter = LanguageDatabase.chapterTextDao().getChapterText(second, next.chapterId)
                        if (lasyChapter == null) {
                            (third.loginService.value as LoginService).checkLogin(AppUtils.getContext())
                            next.toString()
                            third.loadChapterText(
                                second, next,
                                ReaderActionHandler(third, first, second, 0),
                                ReaderErrorCallback(1)
                            )
                        } else {
                            lasyChapter.chapterIndex
                            lasyChapter.chapterId
                            // On a hit, showChapterText receives the current chapter, the stored
                            // neighbour text, 0, the paid flag read from PaymentStore for second,
                            // and false.
                            third.showChapterText(first, lasyChapter, 0, PaymentStore(second).isPayed, false)
                        }
                    }
                }
                // Example: with chapterIndex 3 and 5 chapters, the +1 check passes (4 < 5), but
                // this one fails (5 < 5 is false), so only one forward chapter is handled.
                if (first.chapterIndex + 2 < bookList.size) {
                    val nextNext = bookList[first.chapterIndex + 2]
                    if (nextNext != null) {
                        val lasyChapter1 = LanguageDatabase.chapterTextDao().getChapterText(second, nextNext.chapterId)
                        if (lasyChapter1 == null) {
                            nextNext.toString()
                            third.loadChapterText(
                                second, nextNext,
                                ChapterTextLoader(third, first, second),
                                androidx.room.l0_2(6)
                            )
                        } else {
                            lasyChapter1.chapterIndex
                            lasyChapter1.chapterId
                            third.showChapterText(first, lasyChapter1, 0, PaymentStore(second).isPayed, false)
                        }
                    }
                }
                // At chapterIndex 0, both backward checks are skipped. At 1, only this one runs.
                if (first.chapterIndex - 1 >= 0) {
                    val lasy = bookList[first.chapterIndex - 1]
                    if (lasy != null) {
                        val lasyChapter = LanguageDatabase.chapterTextDao().getChapterText(second, lasy.chapterId)
                        if (lasyChapter == null) {
                            lasy.chapterIndex
                            lasy.chapterId
                            // Both backward misses load with an ActionCallback of kind 1; only the
                            // second callback argument differs between them.
                            third.loadChapterText(
                                second, lasy,
                                ActionCallback(third, 1, first, second),
                                DiscoverSideEffect(6)
                            )
                        } else {
                            lasyChapter.chapterIndex
                            lasyChapter.chapterId
                            third.showChapterText(first, lasyChapter, 0, PaymentStore(second).isPayed, false)
                        }
                    }
                }
                if (first.chapterIndex - 2 >= 0) {
                    val lasy = bookList[first.chapterIndex - 2]
                    if (lasy != null) {
                        val lasyChapter = LanguageDatabase.chapterTextDao().getChapterText(second, lasy.chapterId)
                        if (lasyChapter == null) {
                            lasy.chapterIndex
                            lasy.chapterId
                            third.loadChapterText(
                                second, lasy,
                                ActionCallback(third, 1, first, second),
                                CategoryAction(3)
                            )
                        } else {
                            lasyChapter.chapterIndex
                            lasyChapter.chapterId
                            third.showChapterText(first, lasyChapter, 0, PaymentStore(second).isPayed, false)
                        }
                    }
                }
            }
        }

    }
}
