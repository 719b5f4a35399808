package com.quadevik.livenews

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's Play services and Play Store, which are not rebuilt (a test shadow, named in a test's
 * @Config): Play services are available, and asking for them installs the store with its
 * install-referrer service, bound to a binder that answers the referrer that the setting
 * `newsfeed.installReferrer` names when the app reads it. org.robolectric:shadows-playservices (up to
 * 4.13) shadows only the one-argument availability check; the app calls the two-argument one.
 */
@Implements(GoogleApiAvailabilityLight::class)
class PlayStoreDevice {

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int {
        val app = context.applicationContext as Application
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val packages = shadowOf(app.packageManager)
        @Suppress("DEPRECATION")
        packages.installPackage(PackageInfo().apply {
            packageName = store.packageName
            versionCode = 83_000_000
            longVersionCode = 83_000_000
            applicationInfo = ApplicationInfo().apply { packageName = store.packageName }
        })
        val intent = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(store)
        packages.addResolveInfoForIntent(intent, ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = store.packageName; name = store.className }
        })
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, store, ReferrerService())
        return ConnectionResult.SUCCESS
    }

    /** The store's answer: the install's referrer, clicked and installed a minute ago. */
    class ReferrerService : IGetInstallReferrerService.Stub() {
        override fun c(request: Bundle): Bundle = Bundle().apply {
            val now = System.currentTimeMillis() / 1000
            putString("install_referrer", System.getProperty("newsfeed.installReferrer"))
            putLong("referrer_click_timestamp_seconds", now - 60)
            putLong("install_begin_timestamp_seconds", now - 50)
        }
    }
}
