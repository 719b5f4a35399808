package com.quadevik.livenews.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.pm.PackageInfoCompat
import app.handlers.DispatchLambda
import app.prefs.AppPrefs
import app.push.PushSettings
import app.viewutils.hide
import app.viewutils.show
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.airbnb.mvrx.viewModel
import com.quadevik.livenews.base.BaseActivity
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.main.city.ChooseCityFragment
import com.quadevik.livenews.base.update.UpdateManager
import com.quadevik.livenews.feed.export.FeedService
import databinding.ActivityMainBinding
import kotlin.jvm.internal.Ref

/**
 * The main screen: a splash overlay (at most 6 s, see [MainActivityTimer]) over the tabs of
 * [MainFragment], then, on the first start, the notification-permission prompt. It starts the update check
 * with the app's own version code, and the news bar's first load; the city choice is offered until one is made.
 */
@Route(path = "/main/activity")
class MainActivity : BaseActivity<ActivityMainBinding>() {
    val viewModel: MainViewModel by viewModel()

    var splashTimer: MainActivityTimer? = null

    val hideTipRunnable = Runnable { binding.newsBarTip.tipContainer.hide() }

    private val permissionHandled = Ref.BooleanRef()

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            MainCallback(0, permissionHandled, this).invoke(granted)
        }

    override fun createViewBinding() = ActivityMainBinding.inflate(layoutInflater)

    override fun initViews() {
        if (supportFragmentManager.findFragmentById(binding.mainContainer.id) == null) {
            supportFragmentManager.beginTransaction().replace(binding.mainContainer.id, MainFragment()).commitNow()
        }
        binding.permissionAllow.setOnClickListener {
            if (Build.VERSION.SDK_INT >= 33) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                MainCallback(0, permissionHandled, this).invoke(NotificationManagerCompat.from(this).areNotificationsEnabled())
            }
        }
        binding.permissionReject.setOnClickListener { MainRefreshCallback(0, permissionHandled, this).invoke(null) }
        splashTimer = MainActivityTimer(this).also { it.start() }
        UpdateManager.installedVersionCode = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0)).toInt()
        UpdateManager.checkUpdate(this, null)
        ARouter.getInstance().navigation(FeedService::class.java).tryRefreshNewsBarNews()
        com.quadevik.livenews.task.reward.NewUserRewardManager.offerNewUserReward(this)
        // the city picker hosted here tells its choice by the time cache (ChooseCityFragment.backGoto)
        AppLocalConfigManager.updateTimeCache.observe(this) { if (it == 2) closeCityPage() }
    }

    /** Ends the splash once; on a first start the notification prompt follows. */
    fun endSplash() {
        splashTimer = null
        if (binding.overlayLayout.visibility != android.view.View.VISIBLE) return
        binding.overlayLayout.hide()
        if (!PushSettings().permissionRequested) binding.permissionLayout.show() else offerCityChoice()
    }

    fun onPushPermissionResult(result: String) {
        PushSettings().switchSystemPush = result == "permission_allow"
        offerCityChoice()
    }

    /** The first start offers the city choice (DispatchLambda kind 7) until a city was chosen once. */
    private fun offerCityChoice() {
        if (!AppPrefs().initChooseCity) DispatchLambda(this, 7).invoke(null)
    }

    /** "city_choose": the city picker over the main screen; once a city is chosen it closes and Home's list loads again. */
    fun openPage(page: String) {
        if (page != "city_choose" || supportFragmentManager.findFragmentByTag(page) != null) return
        supportFragmentManager.beginTransaction().add(android.R.id.content, ChooseCityFragment(), page).commitAllowingStateLoss()
    }

    private fun closeCityPage() {
        val page = supportFragmentManager.findFragmentByTag("city_choose") ?: return
        supportFragmentManager.beginTransaction().remove(page).commitAllowingStateLoss()
        val main = supportFragmentManager.findFragmentById(binding.mainContainer.id) as? MainFragment ?: return
        main.childFragmentManager.setFragmentResult("key_news_refresh", android.os.Bundle())
    }

    override fun onDestroy() {
        splashTimer?.cancel()
        super.onDestroy()
    }
}
