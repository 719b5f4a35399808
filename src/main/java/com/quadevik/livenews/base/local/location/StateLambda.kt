/*
 * Packs several unrelated one-argument callbacks into one class and picks one by an integer kind.
 * invoke casts target, arg and input to the types that kind expects, so a caller must pair each
 * kind with matching objects or get a ClassCastException. Kinds 2, 3 and 5 act as state reducers
 * and return a copied state. The others perform an action and return Unit.
 */
package com.quadevik.livenews.base.local.location

import android.util.Log

import androidx.sqlite.SQLiteConnection

import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.discover.main.DiscoverViewModel as DiscoverFragment
import com.quadevik.livenews.discover.main.DiscoverActionHandler as DiscoverStateLambda
import com.quadevik.livenews.feed.category.HomeFeedViewState
import com.quadevik.livenews.story.book.HomeState
import com.quadevik.livenews.story.book.HomeViewModel
import com.quadevik.livenews.story.reader.main.BookReaderModel
import com.quadevik.livenews.story.reader.main.BookReaderState as ReaderState
import com.quadevik.livenews.video.category.VideoCategoryState
import com.quadevik.livenews.feed.export.data.News
import app.database.CountryLangDaoImpl
import app.database.MessageDaoImpl
import app.database.NewsDaoImpl
import app.message.MessageOffsetV2 as MessageOffset

// Shared callback; kind selects how target and arg are used.
class StateLambda(private val kind: Int, private val target: Any, private val arg: Any) : Function1<Any, Any> {
    override fun invoke(input: Any): Any {
        return when (kind) {
            0 -> {
                // Kind 0 does what the adapter's row tap does: it passes arg to the dialog's
                // selectLanguage.
                val b = target as LanguageAdapter
                val countryLangEntityVar = arg as CountryLangEntity;
                b.dialog.selectLanguage(countryLangEntityVar)
                Unit
            }
            1 -> {
                // Kind 1 stores a loaded list through a DiscoverActionHandler reducer, then clears
                // the ad-loading flag and calls refreshAds.
                val list = input as List<*>
                val c = target as DiscoverFragment.DiscoverLoadParams
                val f = arg as DiscoverFragment;
                f.setState(DiscoverStateLambda(0, list, c))
                f.isLoadingAds = false
                f.refreshAds()
                Unit
            }
            2 -> {
                // Appends the new ads from target after those already in state, keeping order, and
                // marks native ads as loading.
                val list = (input as HomeFeedViewState).nativeAds.toMutableList()
                list.addAll(target as List<Nothing>)

                return (input as HomeFeedViewState).copy(
                    nativeAds = list.toList(),
                    isNativeAdLoading = true
                )
            }
            3 -> {
                val a = input as HomeState
                val list = a.nativeAds.toMutableList()
                list.addAll(target as List<Nothing>)

                // Kind 3 appends the same way but changes no loading flag; it only logs the new
                // count and the request's size and refresh flag.
                val c = arg as HomeViewModel.AdRequest
                Log.i("debug_ad_load", "get native ads end:current=${list.size}, target=${c.size}, isRefresh=${c.refresh}")
                return a.copy(
                    nativeAds = list.toList()
                )
            }
            4 -> {
                val r = input as ReaderState
                val siter = r.chapters;
                if (siter != null) {
                    // Kind 4 loads the chapter before the current one. An index of -1 (no current
                    // chapter, or no match) or 0 loads nothing; e.g. a current chapter at index 3
                    // loads index 2.
                    val currentChapter = r.currentChapter
                    val targetId = currentChapter?.chapterId ?: ""
                    val index =
                        siter.indexOfFirst { it?.chapterId == targetId }
                    if (index - 1 >= 0) {
                        siter[index - 1]?.apply {
                            val bm = target as BookReaderModel
                            val str = arg as String
                            bm.loadChapter(str, this, 0, true)
                        }
                    }
                }
                Unit
            }
            5 -> {
                val actionListTest = input as VideoCategoryState
                // Kind 5 mirrors kind 2 for the video list and sets isRequesting.
                val list = actionListTest.videoList.toMutableList()
                list.addAll(target as List<Nothing>)

                return (input as VideoCategoryState).copy(
                    videoList = list.toList(),
                    isRequesting = true
                )
            }
            6 -> {
                // Kinds 6, 7 and the fallback run a DAO's insert or update adapter on the given
                // connection, with arg as the row. Any kind above 7 ends in the fallback.
                val insert = input as SQLiteConnection
                (target as CountryLangDaoImpl).insertAdapter.insert(insert, arg as CountryLangEntity)
                Unit
            }
            7 -> {
                val insert = input as SQLiteConnection
                (target as MessageDaoImpl).__messageOffsetV2InsertAdapter.insert(insert, arg as MessageOffset)
                Unit
            }
            else -> {
                val new = input as SQLiteConnection
                (target as NewsDaoImpl).updateNewsAdapter.handle(new, arg as News)
                Unit
            }
        }
    }
}
