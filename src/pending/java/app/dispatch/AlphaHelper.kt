/*
 * Gathers unrelated callbacks in one class. It sets a view's alpha from an animator, reports the
 * app's minimum SDK version as a string, passes a map to TreeBasedTable.a, and provides listener
 * and hook callbacks that do nothing. Its static helpers build strings and create property
 * references.
 */
package app.dispatch

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.view.View

import com.google.common.collect.TreeBasedTable
import hooks.HookEvent
import hooks.HookRegistry
import medialoading.LoadDetails
import medialoading.MediaDetails
import playerutil.ListenerRegistry
import versioning.LibraryVersions

import kotlin.jvm.internal.PropertyReference1Impl

class AlphaHelper(@JvmField val kind: Int) : ListenerRegistry.Event, com.google.android.material.internal.h_2.a_2,
    com.google.common.base.e_2, LibraryVersions.VersionReader, HookRegistry.Callback {

    /**
     * Both EventInfo constructors keep only a kind, and the LoadDetails form always gives 2;
     * invoke ignores kind either way.
     */
    constructor(eventInfo: ShareManager.EventInfo, value: Any?, kind: Int) : this(kind)

    constructor(eventInfo: ShareManager.EventInfo, loadDetails: LoadDetails, mediaDetails: MediaDetails) : this(2)

    override fun f(valueAnimator: ValueAnimator, view: View) {
        // The animator must produce Float values, or the cast throws ClassCastException.
        view.setAlpha(valueAnimator.animatedValue as Float)
    }

    override fun invoke(listener: Any?) {
        // the listener callbacks of every kind have no work
    }

    // minimum SDK version of the app, empty below API 24
    override fun read(context: Context): String {
        var version = ""
        val applicationInfo = context.getApplicationInfo()
        // A null ApplicationInfo also leaves the result empty, and the field is read only from API
        // 24 because it does not exist below it.
        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
            version = applicationInfo.minSdkVersion.toString()
        }
        return version
    }

    override fun apply(input: Any): Any {
        return TreeBasedTable.a(input as Map<*, *>)
    }

    override fun onEvent(view: HookEvent) {
    }

    companion object {
        @JvmStatic
        fun numberBetween(value: Int, prefix: String?, suffix: String?): String {
            // numberBetween(5, "a", "b") returns a5b.
            return StringBuilder(prefix).append(value).append(suffix).toString()
        }

        @JvmStatic
        fun withNumber(value: Long, prefix: String?): String {
            return StringBuilder(prefix).append(value).toString()
        }

        @JvmStatic
        fun propertyReference(owner: Class<*>, name: String, signature: String, flags: Int): PropertyReference1Impl {
            val reference = PropertyReference1Impl(owner, name, signature, flags)
            kotlin.jvm.internal.k_2.b(reference)
            return reference
        }
    }
}
