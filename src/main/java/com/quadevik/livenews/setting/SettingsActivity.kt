/*
 * Binds the settings screen to stored preferences. Each push switch reads its PushSettings value
 * and writes every toggle straight back. The push hours live in a second settings store that
 * pickTime edits through two chained dialogs, and the cache row shows the size of cacheDir and
 * clears it. The logout button is shown only while the login service reports a signed-in user.
 */
package com.quadevik.livenews.setting

import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.dialog.DialogActionHandler
import android.app.TimePickerDialog
import android.content.Intent
import android.text.format.Formatter
import android.view.View
import android.widget.Toast
import app.push.PushSettings
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.quadevik.livenews.R
import com.quadevik.livenews.base.BaseActivity
import com.quadevik.livenews.base.local.location.ChooseLanguagesDialog
import com.quadevik.livenews.databinding.ActivitySettingsBinding
import com.quadevik.livenews.login.export.LoginService
import com.quadevik.livenews.setting.about.AboutActivity
import com.quadevik.livenews.setting.feedback.FeedbackActivity
import com.quadevik.livenews.user.export.UserService
import app.push2.PushSettings as PushTimeSettings

/**
 * Settings (/setting/main): the push switches and the hours that pushes may arrive in (start, then
 * end), the region, clearing the cache, the ads privacy options, feedback, about, and logging out.
 */
@Route(path = "/setting/main")
class SettingsActivity : BaseActivity<ActivitySettingsBinding>() {

    val loginService: LoginService by lazy { ARouter.getInstance().navigation(LoginService::class.java) }

    lateinit var adsConsentManager: ConsentInformation

    override fun createViewBinding() = ActivitySettingsBinding.inflate(layoutInflater)

    override fun initViews() {
        adsConsentManager = UserMessagingPlatform.getConsentInformation(this)
        val push = PushSettings()
        binding.settingBack.setOnClickListener { finish() }
        // Each switch is set before its listener is attached, so setting the initial isChecked
        // does not write the value back.
        binding.switchSubscribePush.isChecked = push.switchSubscribePush
        binding.switchSubscribePush.setOnCheckedChangeListener { _, on -> push.switchSubscribePush = on }
        binding.switchNewsBar.isChecked = push.switchNewsBar
        binding.switchNewsBar.setOnCheckedChangeListener { _, on -> push.switchNewsBar = on }
        binding.switchSound.isChecked = push.switchSoundAndVibration
        binding.switchSound.setOnCheckedChangeListener { _, on -> push.switchSoundAndVibration = on }
        binding.switchSystemPush.isChecked = push.switchSystemPush
        binding.switchSystemPush.setOnCheckedChangeListener { _, on -> push.switchSystemPush = on }
        showPushTime()
        binding.pushTime.setOnClickListener {
            // The end-time dialog opens only after a start time is picked, and both are saved
            // together, so cancelling either dialog keeps the old hours. Each dialog starts from
            // the stored value; for example, "22:00:00" opens at 22:00.
            pickTime(PushTimeSettings().pushStartTime) { start ->
                pickTime(PushTimeSettings().pushEndTime) { end ->
                    PushTimeSettings().apply { pushStartTime = start; pushEndTime = end }
                    showPushTime()
                }
            }
        }
        binding.settingRegion.setOnClickListener { ChooseLanguagesDialog().show(supportFragmentManager) }
        showCacheSize()
        binding.settingClearCache.setOnClickListener {
            // Only the children of cacheDir are deleted; the directory itself stays.
            cacheDir.listFiles()?.forEach { it.deleteRecursively() }
            showCacheSize()
            Toast.makeText(this, R.string.setting_cache_cleared, Toast.LENGTH_SHORT).show()
        }
        ViewUtils.setOnClick(binding.settingPrivacy, DialogActionHandler(this, 12))
        binding.settingFeedback.setOnClickListener { startActivity(Intent(this, FeedbackActivity::class.java)) }
        binding.settingAbout.setOnClickListener { startActivity(Intent(this, AboutActivity::class.java)) }
        // Visibility is decided once here; after a logout the listener below hides the button by
        // hand.
        binding.logoutButton.visibility = if (loginService.isLoggedIn(this)) View.VISIBLE else View.GONE
        binding.logoutButton.setOnClickListener {
            loginService.performLogout()
            ARouter.getInstance().navigation(UserService::class.java).logout()
            binding.logoutButton.visibility = View.GONE
        }
    }

    private fun showPushTime() {
        val hours = PushTimeSettings()
        binding.pushTime.text = getString(R.string.setting_push_time, hours.pushStartTime, hours.pushEndTime)
    }

    /** Asks for a time of day starting from [current] ("HH:mm:ss") and hands on the one picked. */
    private fun pickTime(current: String, picked: (String) -> Unit) {
        // The stored string needs at least two numeric parts separated by ":". A third part is
        // ignored by the destructuring, and a non-numeric part throws NumberFormatException. For
        // example, "23:30:00" gives hour 23 and minute 30.
        val (hour, minute) = current.split(":").map { it.toInt() }
        // hour % 24 turns a stored 24 into 0 for the 24-hour picker. The picked time is stored
        // with the seconds set to zero, so 7:05 becomes "07:05:00".
        TimePickerDialog(this, { _, h, m -> picked("%02d:%02d:00".format(h, m)) }, hour % 24, minute, true).show()
    }

    private fun showCacheSize() {
        // Only files add to the sum, not directories; Formatter turns the byte count into a short
        // label for the row's text.
        val size = cacheDir.walkBottomUp().filter { it.isFile }.sumOf { it.length() }
        binding.settingClearCache.text = getString(R.string.setting_clear_cache, Formatter.formatShortFileSize(this, size))
    }
}
