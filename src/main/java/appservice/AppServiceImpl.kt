/*
 * Links app lifecycle and news bar events to the main screen. Methods that take an activity act
 * only on a MainActivity and turn foreground, background and nav visibility changes into refresh
 * actions on its view model. The news bar methods update the bar only while the push setting for
 * it is on. showNewsBarTip shows a sliding tip that hides itself after a delay.
 */
package appservice

import com.alibaba.android.arouter.facade.annotation.Route

import android.content.Context
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import app.push.PushSettings
import app.viewutils.hide
import app.viewutils.show
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.R
import com.quadevik.livenews.base.newsbar.NewsBarService
import com.quadevik.livenews.base.service.AppService
import com.quadevik.livenews.main.MainAction
import com.quadevik.livenews.main.MainActivity
import listener.ActionCallback

@Route(path = "/app/service")
class AppServiceImpl : AppService {
    /**
     * Foreground stops and background starts the same refresh, so the two calls form a pair.
     */
    override fun onAppForeground(activity: FragmentActivity) {
        if (activity is MainActivity) {
            activity.viewModel.dispatchAction(MainAction.StopRefreshNews)
        }
    }

    override fun onAppBackground(activity: FragmentActivity) {
        if (activity is MainActivity) {
            activity.viewModel.dispatchAction(MainAction.StartRefreshNews)
        }
    }

    override fun refreshNewsBar() {
        if (PushSettings().switchNewsBar) {
            // Any Throwable is caught and logged, so a news bar update failure never reaches the
            // caller.
            try {
                NewsBarService.updateNewsBar(false)
            } catch (e: Throwable) {
                Log.e("NewsBarService", "update newsbar error, e:", e)
            }
        }
    }

    override fun setNavVisible(activity: FragmentActivity, visible: Boolean) {
        if (activity is MainActivity) {
            // A hidden nav starts scroll refresh and a shown nav stops it.
            if (!visible) {
                activity.viewModel.dispatchAction(MainAction.StartScrollRefreshNews)
            } else {
                activity.viewModel.dispatchAction(MainAction.StopScrollRefreshNews)
            }
        }
    }

    override fun init(context: Context) {

    }

    override fun showNewsBarTip(activity: FragmentActivity, callback: ActionCallback) {
        if (activity is MainActivity) {
            activity.run {
                // The tip shows only once a city has been chosen and while the overlay is not
                // visible; otherwise the callback can never fire.
                if (AppPrefs().initChooseCity && binding.overlayLayout.visibility != View.VISIBLE) {
                    val animation = AnimationUtils.loadAnimation(this, R.anim.slide_up)
                    binding.newsBarTip.tipContainer.startAnimation(animation)
                    binding.newsBarTip.tipContainer.show()
                    // A tap runs the callback and then hides the tip; the posted hide runnable
                    // stays queued.
                    ViewUtils.setOnClick(binding.newsBarTip.tipButton) {
                        callback.onAction()
                        binding.newsBarTip.tipContainer.hide()
                    }
                    // Removing the pending runnable first restarts the 10000 ms timer, so an
                    // earlier call cannot hide a newer tip early.
                    binding.newsBarTip.tipContainer.removeCallbacks(hideTipRunnable)
                    binding.newsBarTip.tipContainer.postDelayed(hideTipRunnable, 10000)
                }
            }
        }
    }

    override fun onNewsBarResume() {
        if (PushSettings().switchNewsBar) {
            try {
                NewsBarService.updateNewsBar(false)
            } catch (e: Throwable) {
                Log.e("NewsBarService", "update newsbar error, e:", e)
            }
        }
    }
}
