/*
 * Lets one class act as several no-argument callbacks. Each instance pairs a target object with a
 * kind code, and invoke casts the target to the type that kind expects and returns the result, or
 * Unit for actions that return nothing.
 */
package com.fenmero.framework.frame.mvi

import android.util.Log
import android.widget.PopupWindow
import app.database.ChapterDaoImpl
import app.prefs.AppPrefs
import com.quadevik.livenews.base.db.LiveNewsPublicDatabase_Impl
import com.quadevik.livenews.feed.main.FeedMainFragment
import com.quadevik.livenews.login.LoginIntent
import com.quadevik.livenews.login.fragment.LoginMainFragment
import com.quadevik.livenews.main.MainFragment
import tech.okcredit.layout_inflator.OkLayoutInflater

// Shared no-argument callback; `kind` selects what it does with `target`.
class ActionRunner(private val target: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        // A target of the wrong type for its kind throws ClassCastException.
        return when (kind) {
            0 -> OkLayoutInflater(target as LarkBaseActivity<*>)
            1 -> (target as PopupWindow).dismiss()
            2 -> (target as FeedMainFragment).run {
                Log.e("canShowGuest", (isAdded && !isDetached && isVisible && MainFragment.selectedTab == 0 && AppPrefs().initChooseCity).toString())
                // Returns true only when the fragment is added, not detached and visible, tab 0 is
                // selected in MainFragment, and the city-choice preference is set.
                isAdded && !isDetached && isVisible && MainFragment.selectedTab == 0 && AppPrefs().initChooseCity
            }
            3 -> (target as LoginMainFragment).loginViewModel.handleAction(LoginIntent.OnFaceBookLogin(target.requireActivity()))
            4 -> ChapterDaoImpl(target as LiveNewsPublicDatabase_Impl)
            // else: (target as NewsTwoImageView).adShowFail?.invoke(): the built news row view holds no ad (left out, see README)
            else -> Unit
        }
    }
}
