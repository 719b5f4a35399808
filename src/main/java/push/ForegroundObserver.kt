/*
 * Keeps an AppForeground flag current from lifecycle events: resume sets it and then notifies
 * every registered listener, pause clears it, and the other events do nothing.
 */
package push

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ForegroundObserver(private val observed: AppForeground) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        observed.foreground = true
        // The loop walks a copy-on-write snapshot, so a listener added during it is first called
        // on the next resume.
        for (listener in observed.listeners) {
            listener.onForeground()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        observed.foreground = false
    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onCreate(owner: LifecycleOwner) {

    }
}
