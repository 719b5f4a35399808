package com.quadevik.livenews.base.local.location

import android.util.Log
import android.widget.PopupWindow

import androidx.sqlite.SQLiteConnection

import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.feed.detail.CommonDetailFragment
// Left out here (kind 1): com.quadevik.livenews.feed.detail.DetailLambda exists nowhere
import com.quadevik.livenews.feed.detail.RenderDetailFragment
import com.quadevik.livenews.feed.export.data.ReadInfo
import com.quadevik.livenews.main.MainActivity
import com.quadevik.livenews.base.R

import app.database.ReadInfoDaoImpl
import databinding.ActivityMainBinding as MainLayoutBinding
import prefs.KeyValueStore
import toast.ToastUtils
import app.viewutils.hide

// Shared callback; kind selects how target and arg are used.
class TipHideListener(
    private val kind: Int,
    private val target: Any,
    private val arg: Any
) : Function1<Any, Any> {
    /**
     * As in StateLambda, kind fixes the types of target, arg and input, and a mismatch throws
     * ClassCastException.
     */
    override fun invoke(input: Any): Any {
        return when (kind) {
            0 -> {
                val b = target as LanguageAdapter
                val countryLangEntityVar = arg as CountryLangEntity
                b.dialog.selectLanguage(countryLangEntityVar)
                Unit
            }
            1 -> {
                val b = target as CommonDetailFragment
                val pop = arg as PopupWindow
                // Left out here: m_2.q(b.viewModel, DetailLambda(1)), a read of the article's state
                // (withState over detailViewModel(), its result dropped). feed.detail.DetailLambda exists
                // nowhere and this is its only use, so nothing tells what its kind 1 does; no caller of
                // this kind 1 is in the first commit either. The popup still closes.
                pop.dismiss()
                Unit
            }
            2 -> {
                // Kind 2 expects the reward as an Int input. The current news id is added to the
                // reward set stored under key arg. Being a set, a repeated id is stored once. The
                // toast and dismiss run even when there is no current id.
                var newsId = target as RenderDetailFragment
                Log.i("tasK_debug", "reward success:${input as Int}")
                val currentNewsId = newsId.newsId
                if (currentNewsId != null) {
                    val old = KeyValueStore(arg as String).rewards.orEmpty().toMutableSet()
                    old.add(currentNewsId)
                    KeyValueStore(arg as String).rewards = old
                    Log.i("tasK_debug", "reward success:${KeyValueStore(arg as String).rewards}")
                }
                ToastUtils.makeText(newsId.requireContext(), newsId.getString(R.string.watch_ad_reward_success), 1000).show()
                newsId.rewardDialog().dismissDialog()
                Unit
            }
            3 -> {
                // The tip layout is hidden before the callback in arg runs.
                val binding2 = ((target as MainActivity).binding as MainLayoutBinding).tipLayout
                binding2.root.hide()
                (arg as () -> Unit).invoke()
                Unit
            }
            else -> {
                // Any kind other than 0 to 3 inserts a ReadInfo row.
                val insert = input as SQLiteConnection
                (target as ReadInfoDaoImpl).__readInfoInsertAdapter.insert(insert, arg as ReadInfo)
                Unit
            }
        }
    }
}
