package app.lifecycle

import android.app.Application
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.impl.a_2
import app.ads.state.AdStorage
import attribution.DeferredDeeplinkOpener
import com.fenmero.global.googleservice.GoogleService
import share.ShareManager
import com.fenmero.framework.frame.utils.TimeUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.google.firebase.FirebaseApp
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.push.export.IMPushService
import com.quadevik.livenews.push.service.MessagingManager
import push.ForegroundObserver
import tasks.Job

// The start-up jobs of [LifecycleGroup], in its order. A job whose SDK or service is not part of
// this build (attribution, A/B assignment, remote fetches) has nothing to run and says so.

/** Crash state is kept by Firebase Crashlytics itself; nothing is left over from an earlier process. */
class ProcessCrashCleanJob(val context: Application) : Job {
    override fun run() = Unit
}

/** The app logs through android.util.Log, which needs no set-up. */
class LoggerInitJob(val context: Application) : Job {
    override fun run() = Unit
}

/** Picks the country and language on the first start (device region and language), before any request. */
class NetScanJob(val context: Application) : Job {
    override fun run() {
        AppLocalConfigManager.initDefaultCountryLang()
    }
}

/**
 * The modules (tabs, account) start lazily through the router. The push module's IM connection
 * follows the app into the foreground and is started here (it connects once someone is signed in).
 */
class ModuleLifecycleJob(val context: Application) : Job {
    override fun run() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(ForegroundObserver(MessagingManager.appForeground))
        ARouter.getInstance().navigation(IMPushService::class.java).connectPushService()
    }
}

/** Logs an uncaught exception, then hands it on to the handler that was installed before. */
class UncaughtExceptionJob : Job {
    override fun run() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            Log.e("LiveNews", "uncaught exception in ${thread.name}", error)
            previous?.uncaughtException(thread, error)
        }
    }
}

/**
 * What the SDKs' content providers would start (the libraries' manifests are not merged): Firebase,
 * then the analytics channels (Mixpanel, Sensors Analytics with the backend's v1/report/event).
 */
class ContentProviderJob(val context: Application) : Job {
    override fun run() {
        FirebaseApp.initializeApp(context)
        try {
            a_2.initAnalytics(context)
        } catch (e: RuntimeException) {
            // Crashlytics needs a configured Firebase app with its components (its manifest is not
            // merged); the other channels are started by then
            Log.w("LiveNews", "analytics start: ${e.message}")
        }
    }
}

/** Firebase Remote Config is not served: the app's RemoteConfig keeps its defaults. */
class RemoteConfigJob(val context: Application) : Job {
    override fun run() = Unit
}

/** Nothing is fetched, so no remote value needs preparing. */
class RemoteConfigPrepareJob(val context: Application) : Job {
    override fun run() = Unit
}

/** Keeps the install day, which spares new users ads on their first day (the ads' first session). */
class NoAdsJob(val context: Application) : Job {
    override fun run() {
        val storage = AdStorage()
        if (storage.deviceInstallDay.isNullOrEmpty()) storage.deviceInstallDay = TimeUtils.formatDate(System.currentTimeMillis())
    }
}

/** No user-guide experiment is in this build. */
class UserGuideABJob(val context: Application) : Job {
    override fun run() = Unit
}

/**
 * Attribution: the AppsFlyer SDK is not part of this build. The install referrer is read at the
 * first start (GoogleService; once its source is kept, later starts skip it) and the deferred deep
 * link of its campaign is opened.
 */
class AppsFlyerJob(val context: Application) : Job {
    override fun run() {
        if (ShareManager().readReferrerSource().isEmpty()) GoogleService(DeferredDeeplinkOpener()).connectInstallReferrer()
    }
}

/** No decision service is in this build. */
class FlySnakeDecisionJob : Job {
    override fun run() = Unit
}
