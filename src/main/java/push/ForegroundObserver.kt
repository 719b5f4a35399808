package push

import androidx.lifecycle.DefaultLifecycleObserver as g_2
import androidx.lifecycle.LifecycleOwner as z_2

class ForegroundObserver(private val observed: AppForeground) : g_2 {
    /**
     * Sets the flag before notifying, so a listener that reads foreground during its callback sees
     * true.
     */
    override fun onResume(owner: z_2) {
        observed.foreground = true
        for (listener in observed.listeners) {
            listener.onForeground()
        }
    }

    /**
     * Only clears the flag. Listeners get no callback for this.
     */
    override fun onPause(owner: z_2) {
        observed.foreground = false
    }

    override fun onDestroy(owner: z_2) {

    }

    override fun onStop(owner: z_2) {

    }

    override fun onStart(owner: z_2) {

    }

    override fun onCreate(owner: z_2) {

    }
}
