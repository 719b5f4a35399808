package androidx.work.impl.model

/** Takes a map to update its state from; `ActionDispatcher` kind 0 hands it one. Written from that caller. */
fun interface MapHandler {
    fun updateState(map: HashMap<*, *>)
}
