/*
 * Implements a one-argument callback whose behaviour is fixed when it is built, by an integer
 * actionId, so one class can stand in for many small lambdas. invoke picks the branch for
 * actionId, casts the stored target to the type that branch expects, and calls into it. A target
 * or argument of the wrong type throws ClassCastException only when the callback fires. Most
 * branches forward to a menu, dialog, fragment or view model. Branch 7 asks the launcher to pin a
 * home-screen shortcut, and branch 10 opens a news detail route and reports a stat event. Any
 * actionId other than 0 to 10 finishes an AboutActivity.
 */
package app.ui.callbacks

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import app.task.model.ChoiceArticle
import com.fenmero.ads.R
import com.fenmero.ads.admob.AppOpenAdManager
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.fenmero.global.statistics.CommonEventValue
import com.quadevik.livenews.LaunchActivity
import com.quadevik.livenews.base.dialog.WatchAdDialog
import com.quadevik.livenews.base.share.book.ShareNormalBookDialog
import com.quadevik.livenews.base.share.data.ShareChannel
import com.quadevik.livenews.base.share.news.ShareNormalNewsDialog
import com.quadevik.livenews.discover.type.DiscoverTypeAction
import com.quadevik.livenews.discover.type.DiscoverTypeFragment
import com.quadevik.livenews.discover.type.ui.DiscoverTypeMenu
import com.quadevik.livenews.feed.detail.comment.CommentReplyFragment
import com.quadevik.livenews.feed.export.data.NewsTagType
import com.quadevik.livenews.feed.offline.list.OfflineAction
import com.quadevik.livenews.feed.offline.list.OfflineFragment
import com.quadevik.livenews.main.MainFragment
import com.quadevik.livenews.main.ShortcutInfoFactory
import com.quadevik.livenews.main.ShortcutPinSupport
import com.quadevik.livenews.main.city.ChooseCityFragment
import com.quadevik.livenews.setting.about.AboutActivity
import com.quadevik.livenews.task.export.stat.TaskStatEvent
import com.quadevik.livenews.task.reward.RewardRulesDialog
import prefs.AdPrefs
import com.alibaba.android.arouter.launcher.ARouter as Router

/** Routes a callback to its target, selected by [actionId]. */
class ClickDispatcher(val target: Any, val actionId: Int) : (Any?) -> Unit {
    /**
     * Only branches 4, 7 and 10 read arg, casting it to Boolean, Boolean and ChoiceArticle; a null
     * or differently typed arg in those branches throws, and every other branch ignores it.
     */
    override fun invoke(arg: Any?) {
        when (actionId) {
            // The ?. call does nothing when no tag-type listener is set; branch 0 of
            // StateDispatcher calls the same listener with the keyword type instead.
            0 -> { (target as DiscoverTypeMenu).onTagTypeSelected?.invoke(NewsTagType.TagTypePerson.tagType) }
            // Hands the dialog's own payload back to its listener, which is skipped when null.
            1 -> { val d = target as WatchAdDialog; d.listener?.handleResult(d.payload) }
            2 -> { (target as ShareNormalBookDialog).onPlatformShare(ShareChannel.MESSENGER, false) }
            3 -> { (target as ShareNormalNewsDialog).onPlatformShare(ShareChannel.WHATSAPP, false) }
            // The Boolean arg is forwarded unchanged inside a DiscoverTypeSelected action.
            4 -> { val v = arg as Boolean; (target as DiscoverTypeFragment).viewModel.handleAction(DiscoverTypeAction.DiscoverTypeSelected(v)) }
            5 -> { (target as CommentReplyFragment).jumpLogin() }
            6 -> { (target as OfflineFragment).viewModel3.handleAction(OfflineAction.OfflineListAction) }
            7 -> {
                val v = arg as Boolean
                val fragment = target as MainFragment
                // Both conditions must hold: the fragment must be attached, because
                // requireActivity below throws otherwise, and the Boolean arg must be true.
                if (fragment.isAdded && v) {
                    // While an app-open ad is on screen the whole request is skipped, and
                    // shortcutRequested stays unchanged.
                    if (AppOpenAdManager.isShowingAd) {
                        return
                    }
                    // The flag is set before the attempt, so it stays true even when the request
                    // below fails.
                    AdPrefs().shortcutRequested = true
                    val activity = fragment.requireActivity()
                    try {
                        // Both paths below use this launch intent for LaunchActivity as the
                        // shortcut's target.
                        val context = AppUtils.getContext()
                        val intent = Intent(context, LaunchActivity::class.java)
                        intent.action = "android.intent.action.MAIN"
                        // ShortcutManager.requestPinShortcut exists only from API 26, so earlier
                        // releases use the launcher broadcast.
                        if (Build.VERSION.SDK_INT < 26) {
                            // Older launchers install shortcuts through a broadcast
                            val installIntent = Intent()
                            installIntent.putExtra("android.intent.extra.shortcut.INTENT", intent)
                            installIntent.putExtra(
                                "android.intent.extra.shortcut.NAME",
                                fragment.resources.getString(R.string.livenews_app_name)
                            )
                            installIntent.putExtra(
                                "android.intent.extra.shortcut.ICON_RESOURCE",
                                Intent.ShortcutIconResource.fromContext(AppUtils.getContext(), R.mipmap.ic_launcher)
                            )
                            installIntent.action = "com.android.launcher.action.INSTALL_SHORTCUT"
                            // "duplicate" false asks the launcher not to add a second copy if a
                            // shortcut already exists.
                            installIntent.putExtra("duplicate", false)
                            AppUtils.getContext().sendBroadcast(installIntent)
                        } else {
                            // "shortcut" is the value of Context.SHORTCUT_SERVICE.
                            val manager = activity.getSystemService("shortcut") as ShortcutManager
                            ShortcutPinSupport.prepare()
                            // The short and long labels and the builder argument all use the same
                            // app-name string. The PendingIntent built below uses
                            // fragment.shortcutRequestCode as its request code, and the system
                            // sends it only once the shortcut has been pinned.
                            val info = ShortcutInfoFactory.newBuilder(activity, fragment.getString(R.string.livenews_app_name))
                                .setShortLabel(fragment.getString(R.string.livenews_app_name))
                                .setIcon(Icon.createWithResource(fragment.requireContext(), R.mipmap.ic_launcher))
                                .setIntent(intent)
                                .setLongLabel(fragment.getString(R.string.livenews_app_name))
                                .build()
                            // 167772160 = FLAG_UPDATE_CURRENT | FLAG_MUTABLE
                            manager.requestPinShortcut(
                                info,
                                PendingIntent.getActivity(activity, fragment.shortcutRequestCode, intent, 167772160).intentSender
                            )
                        }
                    } catch (e: Throwable) {
                    }
                }
            }
            8 -> { (target as ChooseCityFragment).exitSearch() }
            9 -> { (target as RewardRulesDialog).closeSelf() }
            10 -> {
                val v = arg as ChoiceArticle
                Router.getInstance()
                // Opens the news detail route with the article's newsId and recId, and tags the
                // source as TASK_FEATURED.
                Router.getInstance().build("/news/detail").withString("extra_news_id", v.newsId)
                    .withString("extra_from", RecommendFeedbackStatEvent.From.TASK_FEATURED.value)
                    .withString("extra_rec_id", v.recId).navigation()
                // The click is always reported as FEATURED_NEWS at position 1, whichever article
                // was tapped.
                val event = TaskStatEvent(CommonEventValue.Action.CLICK)
                event.btn.set(TaskStatEvent.Btn.FEATURED_NEWS)
                event.position.set(1)
                event.report()
            }
            else -> { (target as AboutActivity).finish() }
        }
    }
}
