/*
 * Routes seven callbacks through one Function1. kind picks the branch, target and argument are
 * fixed at construction, and arg arrives with each call. Every branch casts these values to the
 * types it needs, so a mismatch throws ClassCastException only when the action is invoked. The
 * branches cover city and news clicks, a video tab tap, three writes on a passed database
 * connection and a sign-in launch.
 */
package app.discover.ui

import android.app.Activity
import android.content.IntentSender
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import app.database.DownloadVideoDaoImpl
import app.database.NewsTagDaoImpl
import app.database.SearchDao
import databinding.FragmentMainBinding as DiscoverBinding
import entity.FeedItemHolder
import androidx.sqlite.SQLiteConnection as StatementPreparer
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.quadevik.livenews.discover.export.data.DiscoverCity
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.main.MainFragment
import com.quadevik.livenews.video.export.data.DownloadVideo
import feed.offline.adapter2.OfflineNewsCardAdapter

internal class DiscoverAction(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        // Any kind outside 0 to 5, negatives included, runs startSignInIntent.
        when (kind) {
            0 -> onCityClick(arg)
            1 -> onVideoTabClick(arg)
            2 -> deleteDownloadVideo(arg)
            3 -> insertNewsTag(arg)
            4 -> insertFeedItem(arg)
            5 -> onNewsClick(arg)
            else -> startSignInIntent(arg)
        }
    }

    private fun onCityClick(arg: Any?) {
        val view = arg as View
        with(target as CityDelegate) {
            presenter(argument as DiscoverCity)
        }
    }

    // Switches to the video tab, or asks the video page to refresh when it is already selected
    private fun onVideoTabClick(arg: Any?) {
        val view = arg as View
        val vb = target as DiscoverBinding
        val fragment = argument as MainFragment
        // Tab 1 is selected with the indicator update flag set. When it is already selected, an
        // empty Bundle is posted under key_video_refresh on the fragment's childFragmentManager,
        // and only a listener registered there for that key receives it.
        if (vb.tabLayout.selectedTabPosition != 1) {
            vb.tabLayout.selectTab(vb.tabLayout.getTabAt(1), true)
        } else {
            fragment.childFragmentManager.setFragmentResult("key_video_refresh", Bundle())
        }
    }

    private fun deleteDownloadVideo(arg: Any?) {
        val connection = arg as StatementPreparer
        with(target as DownloadVideoDaoImpl) {
            val _connection = connection
            // Each write runs on whichever connection the caller passes as arg.
            deleteVideoAdapter.handle(_connection, argument as DownloadVideo)
        }
    }

    private fun insertNewsTag(arg: Any?) {
        val connection = arg as StatementPreparer
        with(target as NewsTagDaoImpl) {
            val _connection = connection
            __insertAdapterOfNewsTag.insert(_connection, argument as NewsTag)
        }
    }

    private fun insertFeedItem(arg: Any?) {
        val connection = arg as StatementPreparer
        with(target as SearchDao) {
            val _connection = connection
            insertAdapter.insert(_connection, argument as FeedItemHolder)
        }
    }

    private fun onNewsClick(arg: Any?) {
        val view = arg as View
        with(target as OfflineNewsCardAdapter) {
            // Only the newsId of the captured News is passed on to the adapter's fragment.
            fragment.onNewsClick((argument as News).newsId)
        }
    }

    private fun startSignInIntent(arg: Any?) {
        with(target as Activity) {
            val result = arg as BeginSignInResult
            try {
                // Starts the result's intent sender for a result with request code 1001 and no
                // fill-in intent, flags or options.
                ActivityCompat.startIntentSenderForResult(
                    this,
                    result.pendingIntent.intentSender,
                    1001, null, 0, 0, 0, null
                )
            } catch (e: IntentSender.SendIntentException) {
                Log.e(
                    "tag_google_auth", "oneTapSignUp, SendIntentException, e:${e.localizedMessage}")
                (argument as () -> Unit)()
            }
        }
    }
}
