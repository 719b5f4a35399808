/*
 * Routes click, item-click, search and state-reducer callbacks to the screen object they act on,
 * so one class can stand in for many small lambdas. The constructor fixes target and kind, and
 * each invoke casts both target and the argument p1 to the types the chosen branch expects, so a
 * mismatched pair throws ClassCastException. Most branches handle a View click and return Unit.
 * Branch 4 returns a new DiscoverState, and branch 6 hands parsed offline HTML to a background
 * task. Any kind outside 0 to 12 falls to the search branch, which expects a String.
 */
package com.quadevik.livenews.base.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.airbnb.mvrx.withState
import com.google.android.ump.UserMessagingPlatform
import com.fenmero.framework.frame.coroutine.ThreadUtil
import com.fenmero.framework.frame.utils.JsonUtils
import com.fenmero.framework.frame.utils.TaskExecutor
import com.quadevik.livenews.base.share.news.ShareBigNewsDialog
import com.quadevik.livenews.base.ui.CommonTopBar
import com.quadevik.livenews.base.ui.interact.InteractView
import com.quadevik.livenews.discover.dialog.NewUserInterestDialog
import com.quadevik.livenews.discover.dialog.NewsTagWrap
import com.quadevik.livenews.discover.export.data.DiscoverTopEvents
import com.quadevik.livenews.feed.export.data.NewsTag as DiscoverTopEventsDO
import com.quadevik.livenews.discover.main.DiscoverState
import com.quadevik.livenews.discover.weather.WeatherFragment
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.offline.detail.OfflineDetailTask
import com.quadevik.livenews.feed.offline.detail.OfflineNewsDetailFragment
import com.quadevik.livenews.feed.offline.detail.OfflineNewsState
import com.quadevik.livenews.login.LoginIntent
import com.quadevik.livenews.login.fragment.ProfileBaseFragment
import com.quadevik.livenews.payment.dialog.WithdrawDialog
import com.quadevik.livenews.setting.SettingsActivity
import com.quadevik.livenews.task.dialog.WelfareSignInDialog
import com.quadevik.livenews.task.welfare.CountryLanguagesViewModel
import com.quadevik.livenews.task.welfare.WelfareFragment
import feedbinding.FragmentOfflineNewsDetailBinding
import org.jsoup.Jsoup as HtmlParser
import privacy.PrivacyOptionsDismissListener
import searchui.SearchBar
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * Shared callback for click listeners and state reducers; [kind] selects what is done with [target].
 */
class DialogActionHandler(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // The confirm callback runs before the dismiss, and the dialog stays open when
        // dismissOnConfirm is false.
        0 -> with(target as CommonDialog) { p1 as View; onConfirmClick?.invoke(); if (dismissOnConfirm) dismiss() }
        1 -> with(target as ShareBigNewsDialog) { p1 as View; shareNews(null, true); Unit }
        2 -> with(target as InteractView) { p1 as View; onInteractClick?.invoke(); Unit }
        // Toggles a tag by its id rather than by object identity, so a fresh wrapper for an
        // already chosen tag still deselects it.
        3 -> with(target as NewUserInterestDialog) {
            p1 as NewsTagWrap
            val tagWrap = selectedItems.find { (it as NewsTagWrap).newsTag.id == p1.newsTag.id }
            if (tagWrap != null) {
                // removeAll drops every entry with that id, so no duplicate survives a deselect.
                selectedItems.removeAll {
                    (it as NewsTagWrap).newsTag.id == p1.newsTag.id
                }
            } else {
                selectedItems.add(p1)
            }
            // Save is enabled only while something is selected; for example, tapping tag id 5
            // twice adds it, then removes it, leaving the list empty and the button disabled.
            binding.saveTv.isEnabled = selectedItems.isNotEmpty()
        }
        // Used as a reducer: it returns a copy of the incoming state whose topEvents wraps the
        // captured list, with all other fields unchanged.
        4 -> with(target as ArrayList<DiscoverTopEventsDO>) { p1 as DiscoverState; p1.copy(topEvents = DiscoverTopEvents(target)) }
        5 -> with(target as WeatherFragment) { p1 as View; requireActivity().finish() }
        6 -> with(target as OfflineNewsDetailFragment) {
            p1 as OfflineNewsState
            // Without offline data the reducer changes nothing and returns Unit.
            val offlineNewsDO = p1.offlineNews ?: return@with Unit
            val news = JsonUtils.getInstance().fromJson(News::class.java, offlineNewsDO.news) as News
            (binding as FragmentOfflineNewsDetailBinding).tvTitle.text = news.title
            // The body is read and parsed only until the page has loaded, so later state emissions
            // refresh just the title.
            if (!pageLoaded) {
                offlineNewsDO.contentPath?.let { File(it) }?.let {
                    if (it.exists()) {
                        try {
                            val sb = StringBuilder()
                            val br = BufferedReader(InputStreamReader(FileInputStream(it)))
                            // forEachLine closes the reader and drops line breaks, so each line
                            // is followed by a newline to keep words apart.
                            br.forEachLine { sb.append(it).append('\n') }
                            val body = HtmlParser.parse(sb.toString())
                            // Point image sources at the locally stored files.
                            body.getElementsByTag("img").forEach { node ->
                                node.attr("src", "file:///" + node.attr("src"))
                            }
                            // Reading and parsing happen here; OfflineDetailTask, given this
                            // fragment and the parsed document, continues the work through
                            // TaskExecutor.
                            TaskExecutor.execute(OfflineDetailTask(0, this, body))
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        7 -> with(target as ProfileBaseFragment) {
            p1 as View; viewModel.handleAction(LoginIntent.ChoiceGender(2)); Unit
        }
        8 -> with(target as WithdrawDialog) { p1 as View; onWithdrawClick?.invoke(); if (dismissOnWithdraw) dismiss() }

        9 -> with(target as WelfareSignInDialog) { p1 as View; signIn(); Unit }
        10 -> with(target as WelfareFragment) {
            p1 as View
            // withState reads the view model's current state synchronously; the object built from
            // it is then posted to the main thread.
            withState(viewModel) { state ->
                ThreadUtil.runOnMainThread(CountryLanguagesViewModel(this, state))
            }
            Unit
        }
        11 -> with(target as CommonTopBar) {
            p1 as View
            // A set onBackClick replaces the default; only when it is null does the bar finish its
            // activity.
            onBackClick?.invoke() ?: run {
                // Walk the wrapped contexts up to the hosting activity.
                var ctx: Context? = context
                // The loop stops at the first Activity it finds; if the chain ends at a context
                // that is not a wrapper, nothing is finished.
                while (ctx is ContextWrapper) {
                    if (ctx is Activity) {
                        ctx.finish()
                        break
                    }
                    ctx = ctx.baseContext
                }
            }
        }
        12 -> with(target as SettingsActivity) {
            p1 as View
            // Reading the lateinit manager fails when it was never initialised.
            adsConsentManager
            UserMessagingPlatform.showPrivacyOptionsForm(this, PrivacyOptionsDismissListener(this))
        }
        else -> with(target as SearchBar) { p1 as String; onSearch.invoke(p1); Unit }
    }
}
