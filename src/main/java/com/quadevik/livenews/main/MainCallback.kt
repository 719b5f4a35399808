/*
 * Runs one of six behaviours chosen by kind. Each branch casts p1 and the captured receiver and
 * argument to the types it expects. The behaviours are: recording a granted push permission,
 * passing shutdown and connectivity broadcasts to the message service, moving the reader to a
 * capped chapter, topping up native ads, inserting a feed item on a database connection, and
 * opening an offline category list. Any kind other than 0 to 4 takes the navigation branch, and
 * values of the wrong types for a kind throw a ClassCastException.
 */
package com.quadevik.livenews.main

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.sqlite.SQLiteConnection
import app.database.SearchDao
import app.settings.PaymentStore
import com.fenmero.ads.admob.NativeAdManager
import com.quadevik.livenews.main.stat.ChoosePushPermissionStatEvent
import com.quadevik.livenews.push.service.IMMessageService
import com.quadevik.livenews.push.service.NetworkBroadcastReceiver
import com.quadevik.livenews.story.export.data.Chapter
import com.quadevik.livenews.story.reader.main.AdLoadCallback
import com.quadevik.livenews.story.reader.main.BookReaderAction
import com.quadevik.livenews.story.reader.main.BookReaderFragment
import com.quadevik.livenews.story.reader.main.BookReaderModel
import com.quadevik.livenews.story.reader.main.BookReaderState
import com.quadevik.livenews.story.reader.stats.StoryReadStatEvent
import entity.FeedItemHolder
import databinding.ActivityMainBinding
import kotlin.jvm.internal.Ref
import app.push.PushSettings
import app.viewutils.hide
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.feed.offline.list.OfflineMoreData as OfflineCategory

// Shared callback; kind selects which behaviour runs on the captured values.
class MainCallback(
    val kind: Int,
    val receiver: Any,
    val argument: Any,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val granted = p1 as Boolean
                // Kind 0: the request is marked on every call. The shared BooleanRef lets only the
                // first call report the result ("1" if granted, else "0"), hide the layout and
                // notify the activity.
                PushSettings().markRequested()
                val handled = receiver as Ref.BooleanRef
                if (!handled.element) {
                    handled.element = true
                    val event = ChoosePushPermissionStatEvent(ChoosePushPermissionStatEvent.Action.Allow)
                    event.resultParam.set(if (granted) "1" else "0")
                    event.report()
                    val activity = argument as MainActivity
                    (activity.binding as ActivityMainBinding).permissionLayout.hide()
                    activity.onPushPermissionResult("permission_allow")
                }
            }
            1 -> {
                // Kind 1: receiver is the broadcast intent and argument the context; a null p1
                // does nothing.
                if (p1 != null) {
                    val intent = receiver as Intent
                    val context = argument as Context
                    if (intent.action == "android.intent.action.ACTION_SHUTDOWN") {
                        // On shutdown the service is stopped and the connectivity check is
                        // skipped.
                        context.stopService(Intent(context, IMMessageService::class.java))
                        return
                    }
                    if (intent.action == "android.net.conn.CONNECTIVITY_CHANGE") {
                        val serviceIntent = Intent(context, IMMessageService::class.java)
                        val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                        val activeNetworkInfo = connectivityManager.activeNetworkInfo
                        val connected = activeNetworkInfo != null && activeNetworkInfo.isConnected
                        // lastNetworkType is shared state, and -1 means a loss was already sent,
                        // so repeated disconnects send nothing. Example: with type 1 stored, the
                        // network drops, LOST is sent and -1 is stored; a later type-0 connection
                        // sends CONNECTED and stores 0.
                        if (NetworkBroadcastReceiver.lastNetworkType != -1 && !connected) {
                            NetworkBroadcastReceiver.lastNetworkType = -1
                            serviceIntent.action = IMMessageService.ACTION_NETWORK_LOST
                        } else if (connected && (activeNetworkInfo == null
                                    || activeNetworkInfo.type != NetworkBroadcastReceiver.lastNetworkType)
                        ) {
                            NetworkBroadcastReceiver.lastNetworkType = activeNetworkInfo?.type ?: 0
                            serviceIntent.action = IMMessageService.ACTION_NETWORK_CONNECTED
                        } else {
                            // Reached when still connected on the stored type, which sends
                            // CONNECTED again, or when disconnected with -1 stored, which returns
                            // without starting the service.
                            if (!connected || activeNetworkInfo == null
                                || activeNetworkInfo.type != NetworkBroadcastReceiver.lastNetworkType
                            ) {
                                return
                            }
                            serviceIntent.action = IMMessageService.ACTION_NETWORK_CONNECTED
                        }
                        context.startService(serviceIntent)
                    }
                }
            }
            2 -> {
                // Kind 2: chapterIndex first becomes the furthest reachable index, then drops to
                // the requested chapter's index if that is smaller.
                val state = p1 as BookReaderState
                val fragment = receiver as BookReaderFragment
                val unlocked = PaymentStore(fragment.bookId).isPayed
                val chapters = state.chapters
                var chapterIndex = 0
                // Unlocked books cap at size minus 1, or 0 with no chapters. Otherwise the cap is
                // the count of chapters with isVip below 1, or 0. Example: a locked book with 10
                // chapters, 3 of them free, caps at 3; a request for 7 goes to 3, and a request
                // for 2 stays 2.
                if (unlocked) {
                    if ((chapters?.size ?: 0) - 1 >= 0) {
                        chapterIndex = (chapters ?: emptyList()).size - 1
                    }
                } else {
                    // Only the free chapters can be reached without unlocking
                    val freeCount = chapters?.filter { it.isVip < 1 }?.size ?: 0
                    if (freeCount > 0) {
                        chapterIndex = freeCount
                    }
                }
                val chapter = argument as Chapter
                if (chapter.chapterIndex < chapterIndex) {
                    chapterIndex = chapter.chapterIndex
                }
                // The jump action and the reported stat both use the capped index.
                fragment.viewModel.dispatch(BookReaderAction.JumpToChapter(fragment.bookId, chapterIndex))
                val event = StoryReadStatEvent(StoryReadStatEvent.Action.CHAPTER_PROGRESS_CHANGED)
                event.bookId.set(fragment.bookId)
                event.bookName.set(state.book?.name)
                event.chapterIndex.set(chapterIndex)
                event.report()
            }
            3 -> {
                val state = p1 as BookReaderState
                val request = receiver as BookReaderModel.AdRequest
                val nativeAds = state.nativeAds
                // Kind 3: missing is how many ads the request still lacks. Example: a count of 5
                // with 3 held loads 2 more. Zero or less ends loading and applies the ads already
                // held.
                val missing = request.count - nativeAds.size
                val model = argument as BookReaderModel
                if (missing <= 0) {
                    model.isLoadingAd = false
                    model.applyNativeAds()
                } else {
                    // Only the shortfall, not request.count, is passed as the number of ads to
                    // load.
                    NativeAdManager.loadAds(
                        "story_list",
                        request.adUnitId,
                        request.adOptions,
                        missing,
                        AdLoadCallback(request, model, 1)
                    )
                }
            }
            4 -> {
                // Kind 4: inserts the captured FeedItemHolder through the DAO's insert adapter, on
                // the connection given in p1.
                val connection = p1 as SQLiteConnection
                (receiver as SearchDao).insertAdapter.insert(connection, argument as FeedItemHolder)
            }
            else -> {
                // Any other kind: opens the offline category list route, passing the category
                // string as extra_category.
                val category = (argument as OfflineCategory).category
                ARouter.getInstance().build("/news/offline/category/list").withString("extra_category", category).navigation()
            }
        }
    }

}
