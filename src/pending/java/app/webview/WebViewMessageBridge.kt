package app.webview

import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.e0_2
import androidx.navigation.p
import com.google.android.gms.internal.ads.rk1
import com.google.android.gms.internal.ads.vk1
import com.google.android.gms.internal.ads.vo
import com.google.android.gms.internal.ads.wk1
import com.google.android.gms.measurement.internal.e2_2
import com.google.android.gms.measurement.internal.e7_2
import com.google.android.gms.measurement.internal.u6_2
import com.google.android.gms.measurement.internal.y6_2
import com.quadevik.livenews.feed.main.FeedMainFragment
import java.lang.reflect.InvocationHandler
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KProperty
import app.webview.f_2
import app.webview.g_2
import app.webview.j_2
import app.webview.k_2
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

// One implementation behind several callback interfaces; [target] holds the object each use works on.
class WebViewMessageBridge : WebMessageListenerBoundaryInterface, uk.a_2, w7.h_2<Fragment, Any>, e7_2, e0_2 {

    /**
     * Each method casts target to its own type, so the wrong object makes that cast throw
     * ClassCastException.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * A no-arg instance starts with an AtomicInteger at zero as target.
     */
    constructor() {
        target = AtomicInteger(0)
    }

    // Leaves target unset.
    constructor(ignored: Int)

    override fun a(appId: String?, bundle: Bundle?, eventName: String?) {
        // A null or empty appId logs a warning and drops the event.
        val empty = TextUtils.isEmpty(appId)
        val service = target as y6_2
        if (empty) {
            val context = service.H
            // Without service.H even the warning is skipped.
            if (context != null) {
                val logger = context.y
                e2_2.k(logger)
                logger.v.b(eventName, "AppId not known when logging event")
            }
            return
        }
        service.f().q(u6_2(this, appId, eventName, bundle))
    }

    override fun b(property: KProperty<*>): ad.c {
        return ad.c(this, 4)
    }

    // Reads the fragment argument once and caches it in target.
    override fun c(thisRef: Fragment, property: KProperty<*>): Any {
        // target doubles as the cache, so a target passed to the constructor is returned without
        // reading arguments.
        if (target == null) {
            val arguments = thisRef.arguments
                ?: throw IllegalArgumentException("There are no fragment arguments!")
            // Set the class loader before get so app-defined Parcelable or Serializable arguments
            // can be unmarshalled.
            arguments.classLoader = thisRef.javaClass.classLoader
            val argument = arguments.get("mavericks:arg")
                ?: throw IllegalArgumentException("Mavericks arguments not found at key _root_ide_package_.com.airbnb.mvrx.Mavericks.KEY_ARG!")
            target = argument
        }
        return target ?: throw IllegalArgumentException("")
    }

    override fun f(bundle: Bundle, requestKey: String) {
        // Results for any other request key are ignored.
        if (requestKey != "key_channel_change") {
            return
        }
        // A false or absent flag does nothing, because getBoolean defaults to false.
        if (bundle.getBoolean("key_channel_change")) {
            (target as FeedMainFragment).onChannelChanged()
        }
    }

    /**
     * Declaring array-buffer support means payloads may arrive as ArrayBuffer.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun onCanceled() {
        val cancelToken = target as com.google.android.gms.common.internal.h_2
        // A RemoteException from cancel is swallowed, so cancellation never propagates failure.
        try {
            cancelToken.cancel()
        } catch (e: RemoteException) {
            // ignored
        }
    }

    override fun onPostMessage(
        view: WebView?,
        message: InvocationHandler?,
        sourceOrigin: Uri?,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler?
    ) {
        val boundaryMessage = jl.a_2.a(WebMessageBoundaryInterface::class.java, message)
        val ports = boundaryMessage.ports
        // There is one compat port per incoming port, in the same order; no ports gives an empty
        // array.
        val portsCompat = arrayOfNulls<p>(ports.size)
        for (i in ports.indices) {
            val port = j_2()
            port.a = jl.a_2.a(WebMessagePortBoundaryInterface::class.java, ports[i])
            portsCompat[i] = port
        }
        val compatMessage: l1.b_2?
        if (k_2.a.c()) {
            val payload = jl.a_2.a(WebMessagePayloadBoundaryInterface::class.java, boundaryMessage.messagePayload)
            // Type 0 is a string and 1 an array buffer; any other type yields null and the message
            // is dropped.
            compatMessage = when (payload.type) {
                0 -> l1.b_2(payload.asString)
                1 -> l1.b_2(payload.asArrayBuffer)
                else -> null
            }
        } else {
            compatMessage = l1.b_2(boundaryMessage.data)
        }
        if (compatMessage == null) {
            return
        }
        val replyBoundary = jl.a_2.a(JsReplyProxyBoundaryInterface::class.java, replyProxy)
        val replyProxyCompat = replyBoundary.getOrCreatePeer(f_2(replyBoundary)) as g_2
        val sessionService = target as vk1
        val dataType = compatMessage.a
        // Only string payloads are processed; an ArrayBuffer message throws instead of being
        // ignored.
        if (dataType != 0) {
            val typeName = when (dataType) {
                0 -> "String"
                1 -> "ArrayBuffer"
                else -> "Unknown"
            }
            throw IllegalStateException("Wrong data accessor type detected. " + typeName + " expected, but got " + "String")
        }
        val data = compatMessage.b
        try {
            // The expected shape is {"method":"startSession","data":{"adSessionId":"…"}}; a
            // missing key throws JSONException, which is caught below.
            val json = JSONObject(data)
            val method = json.getString("method")
            val adSessionId = json.getJSONObject("data").getString("adSessionId")
            val sessionManager = sessionService.a
            // Methods other than startSession and finishSession are ignored.
            if (method == "startSession") {
                wk1.a(sessionManager, adSessionId)
            } else if (method == "finishSession") {
                val sessions = sessionManager.d
                // Finishing an unknown id does nothing.
                val session = sessions.get(adSessionId) as rk1?
                if (session != null) {
                    session.b()
                    // The session is removed only after b() returns, so an exception from b()
                    // leaves it in the map.
                    sessions.remove(adSessionId)
                }
            }
        } catch (e: JSONException) {
            // Malformed JSON is logged and the message is dropped; no reply is sent on any path.
            vo.j("Error parsing JS message in JavaScriptSessionService.", e)
        }
    }
}
