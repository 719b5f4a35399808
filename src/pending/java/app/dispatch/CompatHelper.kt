/*
 * Bundles unrelated callbacks in one class. It shifts a view horizontally from an animator, sets a
 * view's bottom padding from window insets, rebuilds a track override from a Bundle, supplies the
 * FLAC extractor constructor when that extension is present, and starts ANR reporting at most once
 * while its started flag stays set. Other members return a fixed value, delegate to a registrar or
 * do nothing. The static helpers build strings, copy maps and log, and the members share no state
 * of their own.
 */
package app.dispatch

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View

import androidx.core.view.k1_2

import anr.AnrReporter
import anr.AnrWatcher
import checks.Checks
import com.facebook.internal.FeatureManager
import com.google.android.gms.internal.ads.f82
import com.google.firebase.datatransport.TransportRegistrar
import components.ComponentFactory
import components.DependencyContainer
import crash.CrashShield
import extractor.ExtractorRegistry
import extractor.MediaExtractor
import playerutil.ListenerRegistry
import playerutil.PlayerLog
import sdkcore.UserSettings
import tasks.PendingTask
import tasks.TaskContinuation
import trackselection.TrackChooser

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.concurrent.TimeUnit

class CompatHelper(@JvmField val kind: Int) : ListenerRegistry.Event, FeatureManager.a_2,
    com.google.android.material.internal.h_2.a_2, TaskContinuation, androidx.core.view.x_2,
    ExtractorRegistry.Loader.ConstructorSource, com.google.android.exoplayer2.j_2.a_2, ComponentFactory {

    /**
     * Both EventInfo constructors drop their other arguments; the label form always gives kind 0,
     * and invoke ignores kind anyway.
     */
    constructor(eventInfo: ShareManager.EventInfo, value: Any?, kind: Int) : this(kind)

    constructor(eventInfo: ShareManager.EventInfo, label: String, first: Long, second: Long) : this(0)

    override fun f(valueAnimator: ValueAnimator, view: View) {
        view.setTranslationX(valueAnimator.animatedValue as Float)
    }

    // Loads the FLAC extractor only when the FLAC extension library is available
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Both classes are looked up by reflection, so a missing extension reaches the caller as
     * ClassNotFoundException, while null means the library class exists but isAvailable did not
     * return true.
     */
    override fun getConstructor(): Constructor<out MediaExtractor>? {
        return if (java.lang.Boolean.TRUE == Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke(null)) {
            // The constructor found takes a single primitive int.
            Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(MediaExtractor::class.java).getConstructor(Int::class.javaPrimitiveType)
        } else {
            null
        }
    }

    override fun e(p0: Boolean) {
        // A false argument does nothing.
        if (p0) {
            val reporterClass = AnrReporter::class.java
            synchronized(reporterClass) {
                if (!CrashShield.isCrashing(reporterClass)) {
                    try {
                        // getAndSet lets only the first call that finds started false send pending
                        // reports and schedule the watcher; later calls skip both.
                        if (!AnrReporter.started.getAndSet(true)) {
                            if (UserSettings.isAutoLogEnabled()) {
                                AnrReporter.sendPendingReports()
                            }
                            if (!CrashShield.isCrashing(AnrWatcher::class.java)) {
                                try {
                                    // The detector runs at once, then every 500 milliseconds on
                                    // the watcher's executor.
                                    AnrWatcher.executor.scheduleAtFixedRate(AnrWatcher.detector, 0L, 500L, TimeUnit.MILLISECONDS)
                                } catch (e: Throwable) {
                                    CrashShield.handle(AnrWatcher::class.java, e)
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        // Failures go to CrashShield.handle instead of being thrown, and the
                        // isCrashing checks skip a class's work while CrashShield reports it as
                        // crashing.
                        CrashShield.handle(reporterClass, e)
                    }
                }
            }
        }
    }

    override fun b(p0: Bundle): com.google.android.exoplayer2.j_2 {
        // Missing keys read as -1 and checkArgument rejects negatives, so index 2 with type 1
        // passes while an absent type fails; a missing track array throws at the non-null
        // assertion below.
        val i = p0.getInt(TrackChooser.OverrideSelection.KEY_GROUP_INDEX, -1)
        val intArray = p0.getIntArray(TrackChooser.OverrideSelection.KEY_TRACKS)
        val i2 = p0.getInt(TrackChooser.OverrideSelection.KEY_TYPE, -1)
        Checks.checkArgument(i >= 0 && i2 >= 0)
        return TrackChooser.OverrideSelection(i, i2, intArray!!)
    }

    override fun create(container: DependencyContainer): Any {
        return TransportRegistrar.b(container)
    }

    override fun invoke(listener: Any?) {
        // the listener callbacks of every kind have no work
    }

    override fun onApplyWindowInsets(view: View, insets: k1_2): k1_2 {
        // 7: status bars, navigation bars and caption bar
        val bottom = insets.a.g(7).d
        // Only the bottom padding changes; the other sides keep their values, and the insets are
        // returned as received.
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
        return insets
    }

    override fun then(task: PendingTask): Any {
        return 403
    }

    companion object {
        @JvmStatic
        fun sizeWithExtras(value: Int, first: Int, second: Int): Int {
            return f82.d(value) + first + second
        }

        @JvmStatic
        fun concatFour(first: String?, second: String?, third: String?, fourth: String?): String {
            return first + second + third + fourth
        }

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, text: String?, expression: String?): String {
            builder.append(text)
            return builder.toString()
        }

        @JvmStatic
        fun unmodifiableCopy(map: HashMap<*, *>): Map<*, *> {
            // Copying first means later changes to map do not show through the result, and the
            // wrapper makes the result itself read-only.
            return Collections.unmodifiableMap(HashMap<Any?, Any?>(map))
        }

        @JvmStatic
        fun logJoined(prefix: String?, suffix: String?, tag: String?) {
            PlayerLog.log(tag, StringBuilder(prefix).append(suffix).toString())
        }
    }
}
