/*
 * Shared foreground flag plus the listeners that are told each time the app resumes.
 */
package push

import java.util.concurrent.CopyOnWriteArraySet

class AppForeground {
    @Volatile
    var foreground = false
    val listeners = CopyOnWriteArraySet<ForegroundListener>()

    interface ForegroundListener {
        fun onForeground()
    }
}
