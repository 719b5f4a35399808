package app.location

import android.os.Handler
import android.os.Looper
import android.util.SparseArray



import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.fenmero.framework.frame.utils.MainHandlerHolder
import com.fenmero.global.constant.PermissionNoGrantError

import geo.LocationClient
import app.codec.LocationListener
import geo.LocationResultCallback

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.Ref

import permissions.PermissionResultCallback

import com.google.android.gms.tasks.OnCompleteListener as CompletionListener
import com.google.android.gms.tasks.Task as TaskResult

import timers.DelayedTask

/**
 * The fields hold a listener and client for the permission callbacks, or a registry and task
 * source for onComplete. Each method casts them to the type it needs.
 */
class LocationUpdateCallback : CompletionListener<Any?>, PermissionResultCallback {
    @JvmField
    val listener: Any?

    @JvmField
    val client: Any?

    constructor(listener: Any?, client: Any?) {
        this.listener = listener
        this.client = client
    }

    constructor() {
        // Without arguments, listener holds an empty HashMap and client an empty SparseArray.
        val map = HashMap<Any?, Any?>()
        val array = SparseArray<Any?>()
        this.listener = map
        this.client = array
    }

    override fun onGranted(permissionsArray: ArrayList<String>, all: Boolean) {
        // Tracking starts only when every requested permission is granted; a partial grant reports
        // PermissionNoGrantError.
        if (all) {
            // The ref lets the result callback reach the timeout task, which is created after it.
            val timeoutRef = Ref.ObjectRef<Runnable>()
            val locationClient = client as LocationClient
            val resultCallback = LocationResultCallback(timeoutRef, locationClient, listener as LocationListener?)
            locationClient.callbacks.add(resultCallback)
            val timeoutTask = DelayedTask(client as LocationClient?, 1, resultCallback, listener as LocationListener?)
            // Set before posting, so the task is reachable through the ref before it can run.
            timeoutRef.element = timeoutTask
            (MainHandlerHolder.mainHandler.value as Handler).postDelayed(timeoutTask, 15000L)

            val request = LocationRequest.create()
            // Updates every 5000 ms; priority 100 is LocationRequest.PRIORITY_HIGH_ACCURACY.
            request.setInterval(5000L)
            request.setPriority(100)
            val requestClient = client as LocationClient
            val fusedClient: FusedLocationProviderClient? = requestClient.fusedClient
            // Without a fused client, the callback and the 15000 ms timeout stay in place but no
            // request is made.
            if (fusedClient != null) {
                var mainLooper: Looper? = Looper.getMainLooper()
                if (mainLooper == null) {
                    // Falls back to the calling thread's looper.
                    mainLooper = Looper.myLooper()
                    checkNotNull(mainLooper) { "invalid null looper" }
                }
                // The request goes to the served client. Left out here: the same request as Play
                // services' own requestLocationUpdates inlines it (its listener holder, registration
                // methods and API manager message, R8 names that no served library has):
                fusedClient.requestLocationUpdates(request, resultCallback, mainLooper!!)
                // val simpleName = com.google.android.gms.location.b_2::class.java.simpleName
                // val holder = ListenerHandle(mainLooper, requestClient, simpleName)
                // val unregisterCall = d_2(fusedClient, holder)
                // val registerCall = j_2(6, unregisterCall, request)
                // val builder = RegistrationBuilder<Any, LocationClient>()
                // val extras = RegistrationExtras()
                // builder.registerCall = registerCall
                // builder.unregisterCall = unregisterCall
                // builder.holder = holder
                // // The same key is passed to RegisterMethod and prepareTask below.
                // builder.methodKey = 2436
                // val key = holder.key
                // k_2.j(key, "Key must not be null")
                // val builderHolder = builder.holder
                // val methodKey = builder.methodKey
                // // Both methods capture the builder, so its fields must be set before this point.
                // val registerMethod = RegisterMethod(builder, builderHolder, methodKey)
                // val unregisterMethod = UnregisterMethod(builder, key)
                // k_2.j(builderHolder.key, "Listener has already been released.")
                // val dispatcher: ApiDispatcher = fusedClient.k
                // val taskSource = TaskSource<Void>()
                // dispatcher.prepareTask(taskSource, methodKey, fusedClient)
                // val registerTask = RegisterTask(MethodBundle(registerMethod, unregisterMethod, extras), taskSource)
                // val callIds: AtomicInteger = dispatcher.nextCallId
                // // Reads the current call id with get() without advancing it.
                // val pendingCall = PendingCall(registerTask, callIds.get(), fusedClient)
                // val handler = dispatcher.handler
                // // Registration is handed to the dispatcher's handler as message 8 instead of
                // // running here.
                // handler.sendMessage(handler.obtainMessage(8, pendingCall))
            }
        } else {
            (listener as LocationListener).onError(PermissionNoGrantError())
        }
    }

    override fun onDenied(permissionsArray: ArrayList<String>, neverAskAgain: Boolean) {
        // Denial reports the same error whether or not neverAskAgain is set.
        val error = PermissionNoGrantError()
        (listener as LocationListener).onError(error)
    }

    override fun onComplete(task: TaskResult<Any?>) {
        // Left out here: Play services' own task bookkeeping (its API manager's registry of task
        // sources, R8 names that no served library has; the served client keeps its own):
        // val registry = listener as TaskRegistry
        // val source = client as TaskSource<*>?
        // synchronized(registry.lock) {
        //     registry.sources.remove(source)
        // }
    }
}
