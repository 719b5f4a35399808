/*
 * Packs several unrelated one-argument callbacks into one function class chosen by an integer
 * type. Some branches return a state copy with one flag changed, and the others run a side effect
 * and return Unit. Each caller must pass an argument of the type its branch casts to, or a
 * ClassCastException follows.
 */
package com.quadevik.livenews.feed.detail.comment

import android.view.View
import com.fenmero.ads.admob.NativeAdManager
import com.quadevik.livenews.feed.offline.list.OfflineState2
import com.quadevik.livenews.feed.search.list.articles.SearchNewsListState
import com.quadevik.livenews.feed.search.list.video.SearchVideoListState
import com.quadevik.livenews.main.MainState
import com.quadevik.livenews.payment.wallet.WalletState
import com.quadevik.livenews.story.reader.main.ReaderAdEvent
import app.dispatch.RouteNavigator
import androidx.sqlite.SQLiteConnection

internal class DispatchFunction(private val type: Int) : (Any) -> Any {

    override fun invoke(state: Any): Any {
        // Types 0, 1, 3, 4 and 5 return an updated copy; 2, 6, 7 and every other value fall
        // through to return Unit.
        when (type) {
            0 -> {
                return (state as CommentState).copy(isRequest = true)
            }

            1 -> {
                return (state as OfflineState2).copy(isStartDowning = false)
            }

            2 -> {
                state as SearchNewsListState
                NativeAdManager.handleNativeAds("search_news", "", "", state.nativeAds)
            }

            3 -> {
                return (state as SearchVideoListState).copy(isRequest = true)
            }

            4 -> {
                return (state as MainState).copy(isLoading = false)
            }

            5 -> {
                return (state as WalletState).copy(isLoading = true)
            }

            6 -> {
                state as ReaderAdEvent
                NativeAdManager.handleNativeAd(state.nativeAd)
            }

            7 -> {
                state as View
                RouteNavigator.navigate("/task/earnCoinTips")
            }

            else -> {
                // Any type other than 0 through 7, including negatives, deletes all
                // OfflineReadingEntity rows through the given connection; finally closes the
                // statement even if step throws.
                val connection = state as SQLiteConnection
                val statement = connection.prepare("DELETE FROM OfflineReadingEntity")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
        return Unit
    }
}
