/*
 * Shows the version name and version code of the installed package, read from the package manager
 * for this app's own package.
 */
package com.quadevik.livenews.setting.about

import androidx.core.content.pm.PackageInfoCompat
import com.quadevik.livenews.R
import com.quadevik.livenews.base.BaseActivity
import com.quadevik.livenews.databinding.ActivityAboutBinding

/** About: the app's name and installed version. */
class AboutActivity : BaseActivity<ActivityAboutBinding>() {

    override fun createViewBinding() = ActivityAboutBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.aboutBack.setOnClickListener { finish() }
        val info = packageManager.getPackageInfo(packageName, 0)
        // A null versionName shows as empty, and the long version code is converted to Int for the
        // format string.
        binding.aboutVersion.text = getString(R.string.about_version, info.versionName.orEmpty(), PackageInfoCompat.getLongVersionCode(info).toInt())
    }
}
