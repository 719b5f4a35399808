/*
 * Adapts one `target` object to several callback interfaces, and each callback casts `target` to
 * the type it expects. The failure callback logs the one-tap error and invokes an
 * `OneTapFailureCallback`. `onSuccess` forwards its result to a `DispatchLambda`. The
 * touch-exploration callback sets accessibility importance through a
 * `com.google.android.material.textfield.n_2`. `invoke` reports a `PlaybackException` to a
 * `ShareManager` for kind 0, and otherwise passes `n0_2.N` to an `m1_2.c`. `then` turns
 * `RemoteConfigDefaults` into string values, wraps them in a `JSONObject`, and continues the
 * config task on a Firebase executor.
 */
package app.dispatch

import android.util.Log
import android.widget.AutoCompleteTextView
import app.handlers.DispatchLambda
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.m1_2
import com.google.firebase.concurrent.FirebaseExecutors
import org.json.JSONException
import org.json.JSONObject
import remoteconfig.RemoteConfigDefaults
import java.util.concurrent.Executor

/**
 * Each callback casts `target` to a different type, so an instance built for one callback throws
 * `ClassCastException` if another is called. `kind` matters only to `invoke`.
 */
class UiCallbackHandler(val target: Any?, val kind: Int) : p6.j_2.a_2, w7.f_2, w7.g_2, w7.c, g0.b_2 {

    /**
     * Stores the `PlaybackException` as `target` with kind 0, which is the pairing the first
     * branch of `invoke` expects.
     */
    constructor(listener: ShareManager.Event, d: PlaybackException) : this(d, 0) { }

    override fun g(p0: Exception) {
        var param1: Exception = p0
        Log.e("tag_google_auth", "oneTapSignUp, start one tap ui failed, e:" + param1.getLocalizedMessage())
        (target as com.quadevik.livenews.feed.delegate.OneTapFailureCallback).invoke()
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                var param: ShareManager = p1 as ShareManager
                // Kind 0 expects a `PlaybackException` target and a `ShareManager` argument. Any
                // other kind expects an `n0_2` target and an `m1_2.c` argument.
                param.onError(target as PlaybackException)
            }
            else -> { var player: m1_2.c = p1 as m1_2.c
                player.l((target as com.google.android.exoplayer2.n0_2).N)
            }
        }
    }

    override fun onSuccess(p0: Any?) {
        (target as DispatchLambda).invoke(p0)
    }

    override fun onTouchExplorationStateChanged(z: Boolean) {
        var enabled_: com.google.android.material.textfield.n_2 = target as com.google.android.material.textfield.n_2
        var autoCompleteTextView: AutoCompleteTextView? = enabled_.h
        if (autoCompleteTextView != null) {
            // Importance changes only when `h` is set and `h_2.m` returns false for it. It is 2
            // while exploration is on and 1 when it is off.
            if (!kotlin.jvm.internal.h_2.m(autoCompleteTextView)) {
                var index: Int = if (z) 2 else 1
                enabled_.d.setImportantForAccessibility(index)
            }
        }
    }

    override fun then(p0: w7.j_2): Any? {
        var configSettings: com.google.firebase.remoteconfig.internal.b_2
        var socketFactory: Map<String, Any> = RemoteConfigDefaults.defaults as Map<String, Any>
        var config: com.google.firebase.remoteconfig.g_2 = target as com.google.firebase.remoteconfig.g_2
        // Byte array defaults are stored as strings, all other values through toString().
        var map: MutableMap<String, String?> = HashMap()
        for (entry: Map.Entry<String, *> in socketFactory.entries) {
            if (entry.value is ByteArray) {
                var entry2 = entry.key
                var value: Any? = entry.value
                // The bytes are decoded with the platform default charset.
                var resources = String((value as ByteArray?)!!)
                map.put(entry2, resources)
            } else {
                // A null default value throws `NullPointerException` here instead of being stored.
                map.put(entry.key, entry.value!!.toString())
            }
        }
        try {
            var configSettingsBuilder: com.google.firebase.remoteconfig.internal.b_2.a_2 = com.google.firebase.remoteconfig.internal.b_2.c()
            var str: JSONObject = JSONObject(map)
            configSettingsBuilder.a = str
            configSettings = configSettingsBuilder.a()
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            return w7.m_2.e(null)
        }
        // The built settings go to `config.e.e`, and the resulting task continues on
        // `FirebaseExecutors.a()` with a `TaskResultHandler` of kind 7.
        var underlyingTask: w7.j_2 = config.e.e(configSettings)
        var taskQueue: Executor = FirebaseExecutors.a()
        return underlyingTask.q(taskQueue, TaskResultHandler(7))
    }
}
