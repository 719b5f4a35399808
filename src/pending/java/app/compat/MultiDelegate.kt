/*
 * Wraps one untyped delegate and implements several interfaces by casting that delegate to the
 * type each method needs. The caller must therefore store a delegate that matches the methods it
 * will call. The constructors either leave the delegate null, take it directly, or derive it from
 * options through setIndicatorOptions. loadConfiguration reads two-column rows from a content
 * provider into a map; on each failure it checks for, it returns an empty map, and it releases the
 * client on every path where one was acquired. f forwards one refresh key through a fragment's
 * child fragment manager.
 */
package app.compat

import android.content.ContentProviderClient
import android.graphics.Canvas
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.webkit.WebView
import androidx.collection.ArrayMap
import androidx.fragment.app.e0_2
import androidx.room.d0
import com.google.android.gms.internal.measurement.k6_2
import com.quadevik.livenews.video.main.VideoListFragment
import java.util.HashMap
import kotlin.reflect.KProperty
import app.webview.m_2
import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

/** Forwards each call to the wrapped delegate, whose type depends on the interface being used. */
class MultiDelegate : ck.d_2, w7.h_2, e0_2, m_2 {

    /**
     * Because the field is typed Any, a null or mismatched delegate makes a method's cast throw;
     * only a checks for null first.
     */
    @JvmField
    var delegate: Any? = null;


    /**
     * Leaves the delegate null until it is assigned directly or through setIndicatorOptions.
     */
    constructor()

    constructor(obj: Any?) {
        delegate = obj;
    }

    /**
     * Initializes the delegate of this class from the given indicator options.
     *
     * @param indicatorOptions the specified indicator options.
     */
    constructor(indicatorOptions: dk.a_2) {
        setIndicatorOptions(indicatorOptions)
    }

    /**
     * Draws the indicator.
     *
     * @param canvas the canvas on which the indicator is drawn.
     */
    override fun a(canvas: Canvas) {
        // A null delegate is reported as an uninitialized-property error rather than as a failed
        // cast.
        if (delegate == null) {
            throw UninitializedPropertyAccessException("lateinit property mIDrawer has not been initialized")
        } else {
            (delegate as ck.a_2).a(canvas)
        }
    }

    override fun b(): Array<String> {
        return (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun getDropDataProvider(): DropDataContentProviderBoundaryInterface {
        // The provider methods each cast the delegate, take the matching object from it, and pass
        // that object with the target interface class to jl.a_2.a.
        return jl.a_2.a(
            DropDataContentProviderBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).dropDataProvider,
        )
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return jl.a_2.a(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).statics,
        )
    }

    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        return jl.a_2.a(
            WebViewProviderBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(view),
        )
    }

    /**
     * Sets the drawer delegate using the given indicator options.
     *
     * @param indicatorOptions the indicator options.
     */
    fun setIndicatorOptions(indicatorOptions: dk.a_2) {
        // Return the corresponding indicator drawer delegate according to the indicator style.
        delegate =
            when (indicatorOptions.b) {
                // Example: a b of 2 selects ck.c, a b of 4 selects ck.f_2, and any other value, 0
                // included, selects ck.b_2; whichever is chosen replaces the previous delegate.
                2 -> ck.c(indicatorOptions)
                4 -> ck.f_2(indicatorOptions)
                else -> ck.b_2(indicatorOptions)
            }
    }

    override fun onCanceled() {
        // Only RemoteException is caught and ignored; any other exception, a failed cast included,
        // propagates to the caller.
        try {
            (delegate as com.google.android.gms.common.internal.h_2).cancel()
        } catch (e: RemoteException) {
        }
    }

    fun loadConfiguration(): Any {
        val query: k6_2 = (delegate as k6_2)

        // When no client is acquired, the method returns before the try, so release runs only for
        // a client that was actually acquired.
        val client: ContentProviderClient =
            query.a.acquireUnstableContentProviderClient(query.b)
                ?: run {
                    Log.w(
                        "ConfigurationContentLdr",
                        "Unable to acquire ContentProviderClient, using default values"
                    )
                    return emptyMap<String, String>()
                }

        try {
            // The inner try turns a RemoteException from the query into an empty map, while the
            // outer finally releases the client on every exit, including the early returns inside
            // use.
            return try {
                client.query(query.b, k6_2.i, null, null, null).use { cursor ->
                    if (cursor == null) {
                        Log.w(
                            "ConfigurationContentLdr",
                            "ContentProvider query returned null cursor, using default values"
                        )
                        return emptyMap<String, String>()
                    }
                    if (cursor.count == 0) {
                        return emptyMap<String, String>()
                    }
                    // Up to 256 rows go into an ArrayMap sized to the count; larger results use a
                    // HashMap with load factor 1.0, so 300 rows fit without resizing.
                    val map: MutableMap<String?, String?> =
                        if (cursor.count <= 256) {
                            ArrayMap(cursor.count)
                        } else {
                            HashMap(cursor.count, 1.0f)
                        }
                    while (cursor.moveToNext()) {
                        // Column 0 becomes the key and column 1 the value; when a key repeats, the
                        // last row's value wins.
                        map[cursor.getString(0)] = cursor.getString(1)
                    }
                    // If moveToNext stops before the cursor is past the last row, the read ended
                    // early, so the partial map is discarded.
                    if (!cursor.isAfterLast) {
                        // Read did not complete reaching end of cursor
                        Log.w(
                            "ConfigurationContentLdr",
                            "Cursor read incomplete (ContentProvider dead?), using default values"
                        )
                        return emptyMap<String, String>()
                    }
                    map
                }
            } catch (e: RemoteException) {
                Log.w(
                    "ConfigurationContentLdr",
                    "ContentProvider query failed, using default values",
                    e
                )
                emptyMap<String, String>()
            }
        } finally {
            client.release()
        }
    }


     override fun f(bundle: Bundle, s: String) {
        // Only key_video_refresh is handled, and any other key does nothing. The incoming bundle
        // is ignored, and a new empty Bundle goes to b0 with the same key. The delegate must be a
        // VideoListFragment here.
        when(s) {
            "key_video_refresh"->with(this@MultiDelegate) {
                val fragment = this@MultiDelegate.delegate as VideoListFragment
                fragment.childFragmentManager.b0(Bundle(), "key_video_refresh")
            }
        }


    }

    /**
     * Each call returns a new d0 built from this instance and 4; the property argument is never
     * read.
     */
    fun provideDelegate(property: KProperty<*>): d0 {
        return d0(this, 4)
    }
}
