/*
 * Function1 bundling nine callbacks selected by kind, with source and target cast per branch: an
 * ad top-up check for Discover, a city list refresh trigger, three item click forwarders and four
 * database inserts on an SQLite connection. Branch 7 returns the new row id from
 * insertAndReturnId, and every other branch returns Unit.
 */
package com.quadevik.livenews.discover.main

import android.view.View
import app.task.model.ChoiceArticle
import choice.ChoiceItemBinder
import choice.ChoiceModel
import com.google.android.gms.ads.nativead.NativeAd
import com.fenmero.ads.admob.NativeAdManager
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.local.location.StateLambda
import com.quadevik.livenews.base.network.light.LightOperation
import com.quadevik.livenews.base.push.data.PushMessage
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.main.city.ChooseCityFragment
import com.quadevik.livenews.main.city.CityEvent
import com.quadevik.livenews.main.city.CityState
import com.quadevik.livenews.story.export.data.BookStoryHistory
import com.quadevik.livenews.task.welfare.featured.FeaturedTaskBinder
import app.database.BookStoryHistoryDaoImpl
import app.database.LightOperationDao2
import app.database.NewsDaoImpl
import app.database.PushMessageDaoImpl
import feeddata.FeedItemHolder
import feedlist.FeedItemBinder
import androidx.sqlite.SQLiteConnection as SqlStatement
import com.quadevik.livenews.discover.main.DiscoverViewModel as DiscoverFragment

class DiscoverSideEffect2(
    private val kind: Int,
    private val source: Any?,
    private val target: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(o1: Any?): Any? {
        val f1 = target
        val d = source
        return when (kind) {
            0 -> {
                val h = o1 as DiscoverState
                val a = d as DiscoverFragment.DiscoverLoadParams
                // On refresh the existing ads are ignored so the full target is requested; e.g.
                // targetCount 5 with 2 ads loads 3, with refresh loads 5, and with 6 ads gives -1
                // so nothing is loaded.
                val list: List<NativeAd> = if (a.refresh) ArrayList() else h.nativeAds
                val size = list.size
                // Number of ads still missing to reach the target count
                val i = a.targetCount - size
                val s = f1 as DiscoverFragment
                // When no ads are missing the loading flag is cleared and onAdsLoaded is called
                // directly instead of going through NativeAdManager.
                if (i <= 0) {
                    s.isLoadingAds = false
                    s.onAdsLoaded()
                } else {
                    list.size
                    NativeAdManager.loadAds("discover_main", "", "", i, StateLambda(1, a, s))
                }
                Unit
            }
            1 -> {
                val g = o1 as CityState
                // A CityChangeEvent for the current country is dispatched only when no request is
                // running, source is true and the city list is still empty.
                if (!g.isRequesting && d as Boolean) {
                    if (g.cities.isEmpty()) {
                        (f1 as ChooseCityFragment).cityViewModel()
                            .dispatch(CityEvent.CityChangeEvent(AppLocalConfigManager.currentCountryLang.country, false))
                    }
                }
                Unit
            }
            2 -> {
                o1 as View
                (d as FeaturedTaskBinder).onItemClick.invoke(f1 as ChoiceArticle)
                Unit
            }
            3 -> {
                o1 as View
                val d1 = (d as ChoiceItemBinder).onItemClick
                f1 as ChoiceModel
                // The target is only type-checked; the click callback always receives 0.
                d1.invoke(0)
                Unit
            }
            4 -> {
                val a = o1 as SqlStatement
                (d as BookStoryHistoryDaoImpl).insertAdapter.insert(a, f1 as BookStoryHistory)
                Unit
            }
            5 -> {
                val a = o1 as SqlStatement
                (d as LightOperationDao2).insertAdapter.insert(a, f1 as LightOperation)
                Unit
            }
            6 -> {
                val a = o1 as SqlStatement
                (d as NewsDaoImpl).insertNewsAdapter.insert(a, f1 as News)
                Unit
            }
            7 -> {
                val a = o1 as SqlStatement
                (d as PushMessageDaoImpl).insertAdapter.insertAndReturnId(a, f1 as PushMessage)
            }
            else -> {
                // Every kind above 7 is treated as a feed item click and passes the holder's data
                // to the binder.
                o1 as View
                (d as FeedItemBinder).onItemClick.invoke((f1 as FeedItemHolder).data)
                Unit
            }
        }
    }
}
