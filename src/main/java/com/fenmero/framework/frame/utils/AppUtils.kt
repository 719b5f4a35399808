package com.fenmero.framework.frame.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import java.lang.ref.WeakReference

/**
 * Holds the Application context for code that has no Context at hand, and follows the activity
 * lifecycle to know the top activity and whether the app is in the foreground.
 * The Application class calls [init] first thing in onCreate; tests call
 * `AppUtils.init(RuntimeEnvironment.getApplication())`.
 */
object AppUtils {
    private var app: Application? = null
    private var topActivity: WeakReference<Activity>? = null
    private var startedCount = 0

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            topActivity = WeakReference(activity)
        }
        override fun onActivityStarted(activity: Activity) {
            startedCount++
        }
        override fun onActivityResumed(activity: Activity) {
            topActivity = WeakReference(activity)
        }
        override fun onActivityPaused(activity: Activity) = Unit
        override fun onActivityStopped(activity: Activity) {
            if (startedCount > 0) startedCount--
        }
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) {
            if (topActivity?.get() === activity) topActivity = null
        }
    }

    @JvmStatic
    fun init(application: Application) {
        if (app === application) return
        app?.unregisterActivityLifecycleCallbacks(callbacks)
        app = application
        topActivity = null
        startedCount = 0
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    /** True once [init] has run. */
    @JvmStatic
    val isReady: Boolean
        get() = app != null

    /** The Application context; throws if [init] has not run. */
    @JvmStatic
    fun getContext(): Context = app ?: throw IllegalStateException("AppUtils.init(application) was not called")

    /** [getContext] under the name the attribution code reads. */
    val ctx: Context get() = getContext()

    @JvmStatic
    val packageName: String
        get() = getContext().packageName

    @JvmStatic
    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String =
        if (formatArgs.isEmpty()) getContext().getString(resId) else getContext().getString(resId, *formatArgs)

    @JvmStatic
    fun getSystemService(name: String): Any? = getContext().getSystemService(name)

    /** The activity last created or resumed and not yet destroyed, or null. */
    @JvmStatic
    fun currentActivity(): Activity? = topActivity?.get()

    /** True while at least one activity is started. */
    @JvmStatic
    fun isAppForeground(): Boolean = startedCount > 0
}
