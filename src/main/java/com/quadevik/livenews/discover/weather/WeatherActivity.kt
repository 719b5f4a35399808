/*
 * Opens the weather screen reached through the "/discover/weather" route. It hosts a single
 * WeatherFragment in a layout whose root view is itself the fragment container. If no current city
 * is stored, the activity closes before adding the fragment or granting the app-open-ad credit.
 */
package com.quadevik.livenews.discover.weather

import com.alibaba.android.arouter.facade.annotation.Route

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import com.fenmero.ads.admob.AppOpenAdManager
import com.quadevik.livenews.base.BaseActivity
import com.quadevik.livenews.base.local.LocationStorage
import com.quadevik.livenews.discover.R
import re.ActivityWeatherBinding

@Route(path = "/discover/weather")
class WeatherActivity : BaseActivity<androidx.viewbinding.ViewBinding>() {
    override fun createViewBinding(): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_weather, null, false)
            ?: throw NullPointerException("rootView")
        // The inflated root is the FragmentContainerView itself, so the same view is passed to the
        // binding twice: once as the root and once as the fragment container.
        val containerView = view as FragmentContainerView
        return ActivityWeatherBinding(containerView, containerView)
    }

    override fun initViews() {
        // With no stored current city, the screen finishes at once, so no fragment is added and no
        // ad credit is recorded.
        if (LocationStorage.currentCity == null) {
            finish()
            return
        }

        val fragmentManager = supportFragmentManager
        val containerId = (binding as ActivityWeatherBinding).fragment.id
        val tag = WeatherFragment::class.simpleName
        val args = Bundle()
        fragmentManager.commit {
            add(containerId, WeatherFragment::class.java, args, tag)
        }
        AppOpenAdManager.addCredit(AppOpenAdManager.AoACredit.VIEW_WHETHER)
    }
}
