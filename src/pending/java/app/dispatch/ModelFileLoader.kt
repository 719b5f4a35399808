/*
 * Serves several callbacks from one object, casting payload to a different type in each. Its main
 * path parses a weight file into named float tensors, renames them through WeightModel.keyMapping
 * and builds a WeightModel. Then, for each waiting ModelManager task, it fetches the task's rule
 * file if needed and hands the file and model to an AdRevenueTracker. Other members queue or
 * forward instance providers to a deferred value, schedule each active context, forward a player
 * event and react to Firebase messaging task results.
 */
package app.dispatch

import com.facebook.appevents.ml.ModelManager
import com.google.android.exoplayer2.m1_2
import com.google.firebase.messaging.FirebaseMessaging
import crash.CrashShield
import deferral.DeferredValue
import download.FileFetchTask
import inject.DeferredHandler
import inject.InstanceProvider
import inject.UnsetHandler
import mlmodel.ModelFiles
import mlmodel.Tensor
import mlmodel.WeightModel
import playerutil.ListenerRegistry
import synchronization.SyncGuard
import tasks.CompletionListener
import tasks.PendingTask
import tasks.SuccessListener
import uploads.ContextScheduler

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

import org.json.JSONObject

class ModelFileLoader(@JvmField val payload: Any?, @JvmField val kind: Int) :
    ListenerRegistry.Event, SuccessListener, CompletionListener, DeferredHandler, FileFetchTask.Callback,
    SyncGuard.GuardedWork {

    /**
     * eventInfo and size are dropped, and kind 0 makes invoke do nothing for events built this
     * way.
     */
    constructor(eventInfo: ShareManager.EventInfo, payload: Any?, size: Long) : this(payload, 0)

    override fun handle(provider: InstanceProvider) {
        val source = payload as DeferredValue
        // Holding source's lock keeps the handler check, queueing and dispatch together for any
        // other code locking the same object.
        synchronized(source) {
            // Providers are queued while no real handler is set yet
            if (source.handler is UnsetHandler) source.queued.add(provider)
            // The provider goes to the current handler whether or not it was queued.
            source.handler.handle(provider)
        }
    }

    override fun onFileReady(file: File) {
        @Suppress("UNCHECKED_CAST")
        val tasks = payload as ArrayList<ModelManager.a_2>
        // Weight file: 4-byte little-endian JSON length, a JSON object of tensor shapes, then float data
        val weights: HashMap<String, Tensor>? = run parse@{
            // While CrashShield reports ModelFiles as crashing, parsing is skipped and no task is
            // served.
            if (CrashShield.isCrashing(ModelFiles::class.java)) {
                return@parse null
            }
            try {
                val stream: InputStream = FileInputStream(file)
                val dataStream = DataInputStream(stream)
                val bytes = try {
                    // available() serves as the file length, so the whole file is read into one
                    // buffer.
                    val buffer = ByteArray(stream.available())
                    dataStream.readFully(buffer)
                    buffer
                } finally {
                    dataStream.close()
                }
                val available = bytes.size
                // Fewer than 4 bytes cannot hold the length prefix.
                if (available < 4) {
                    return@parse null
                }
                val header = ByteBuffer.wrap(bytes, 0, 4)
                header.order(ByteOrder.LITTLE_ENDIAN)
                val jsonLength = header.int
                // A prefix of 16 means the JSON spans bytes 4 to 19 and tensor data starts at
                // offset 20.
                var offset = jsonLength + 4
                if (available < offset) {
                    return@parse null
                }
                val json = JSONObject(String(bytes, 4, jsonLength, kotlin.text.c.b))
                val names = json.names()
                val count = names.length()
                val keys = arrayOfNulls<String>(count)
                for (index in 0 until count) {
                    keys[index] = names.getString(index)
                }
                // Tensor data is read back to back in sorted name order, so the file must store it
                // in that order.
                if (count > 1) {
                    Arrays.sort(keys)
                }
                val result = HashMap<String, Tensor>()
                for (key in keys) {
                    if (key == null) {
                        continue
                    }
                    val shapeArray = json.getJSONArray(key)
                    val dimensions = shapeArray.length()
                    val shape = IntArray(dimensions)
                    // A shape of [2, 3] gives 6 floats, or 24 bytes; an empty shape gives 1 float.
                    var size = 1
                    for (index in 0 until dimensions) {
                        shape[index] = shapeArray.getInt(index)
                        size *= shape[index]
                    }
                    val byteCount = size * 4
                    val end = offset + byteCount
                    // One tensor running past the end rejects the whole file, not just that
                    // tensor.
                    if (end > available) {
                        return@parse null
                    }
                    val data = ByteBuffer.wrap(bytes, offset, byteCount)
                    data.order(ByteOrder.LITTLE_ENDIAN)
                    val tensor = Tensor(shape)
                    data.asFloatBuffer().get(tensor.data, 0, size)
                    result[key] = tensor
                    offset = end
                }
                result
            } catch (e: Exception) {
                null
            } catch (e: Throwable) {
                CrashShield.handle(ModelFiles::class.java, e)
                null
            }
        }
        // Rename weight keys through the model's key mapping
        val namedWeights: HashMap<String, Tensor>? = run remap@{
            if (weights == null) {
                return@remap null
            }
            val result = HashMap<String, Tensor>()
            // keyMapping is read under the same crash guard, and a failure or a null mapping stops
            // the load.
            val keyMapping: Map<String, String?>? = if (!CrashShield.isCrashing(WeightModel::class.java)) {
                try {
                    WeightModel.keyMapping
                } catch (e: Throwable) {
                    CrashShield.handle(WeightModel::class.java, e)
                    null
                }
            } else {
                null
            }
            if (keyMapping == null) {
                return@remap null
            }
            for ((name, tensor) in weights) {
                var key = name
                // Names absent from the mapping keep their own name, but a name mapped to null
                // discards every weight.
                if (keyMapping.containsKey(name)) {
                    key = keyMapping[name] ?: return@remap null
                }
                // If two names map to one key, the tensor reached last in HashMap order stays.
                result[key] = tensor
            }
            result
        }
        val model: WeightModel? = if (namedWeights != null) {
            try {
                // A constructor exception leaves model null, and then no task is served.
                WeightModel(namedWeights)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            for (task in tasks) {
                // The rule file name joins two task fields with an underscore and appends _rule.
                val ruleName = task.a + "_" + task.d + "_rule"
                val callback = AdRevenueTracker(task, model)
                val ruleFile = File(ModelFiles.modelDirectory(), ruleName)
                val ruleUri = task.c
                // A rule URI with no local copy starts a download that is given the tracker as its
                // callback; otherwise the tracker gets the file at once, even if it does not
                // exist.
                if (ruleUri != null && !ruleFile.exists()) {
                    FileFetchTask(ruleUri, ruleFile, callback).execute()
                    continue
                }
                callback.onFileReady(ruleFile)
            }
        }
    }

    override fun execute(): Any? {
        val scheduler = payload as ContextScheduler
        val iter = scheduler.store.activeContexts().iterator()
        while (iter.hasNext()) {
            val context = iter.next()
            // Each active context is scheduled again with the argument 1, and null is returned as
            // the work's result.
            scheduler.scheduler.schedule(context, 1)
        }
        return null
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> {
                // no work for this listener event
            }
            else -> (listener as m1_2.c).t(payload as com.google.android.exoplayer2.p)
        }
    }

    override fun onComplete(task: PendingTask) {
        (payload as com.google.firebase.messaging.n0_2.a_2).b.d(null)
    }

    override fun onSuccess(result: Any?) {
        val messaging = payload as FirebaseMessaging
        val store = result as com.google.firebase.messaging.j0_2
        if (messaging.f.b() && store.h.a() != null) {
            // The store's field is read while holding its lock, and the call that follows happens
            // outside the lock, only when that read is false.
            val running = synchronized(store) {
                store.g
            }
            if (!running) {
                store.h(0L)
            }
        }
    }
}
