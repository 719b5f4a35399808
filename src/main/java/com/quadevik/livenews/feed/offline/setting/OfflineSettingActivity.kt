/*
 * Hosts the offline settings screen, building its binding from a layout whose root is a fragment
 * container.
 */
package com.quadevik.livenews.feed.offline.setting

import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.quadevik.livenews.base.BaseActivity
import com.quadevik.livenews.feed.R
import databinding.ActivityOfflineSettingBinding as OfflineSettingActivityView

class OfflineSettingActivity : BaseActivity<androidx.viewbinding.ViewBinding>() {
    override fun createViewBinding(): ViewBinding {
        // Inflated with no parent; the root must be a FragmentContainerView or the cast throws.
        return OfflineSettingActivityView((layoutInflater.inflate(R.layout.activity_offline_setting, null, false) ?: throw NullPointerException("rootView")) as FragmentContainerView)
    }
}
