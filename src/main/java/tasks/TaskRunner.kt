/*
 * Runs a lazily built list of StateCallback tasks, calling refresh on each task that reports
 * itself enabled.
 */
package tasks

import app.common.callback.StateCallback
import android.app.Application
import com.fenmero.framework.frame.utils.TaskListFactory

class TaskRunner(firebase: Application) : Job {

    @Suppress("UNCHECKED_CAST")
    private val tasks: List<StateCallback> by lazy(TaskListFactory(9) as () -> List<StateCallback>)

    override fun run() {
        // Tasks run in list order, and disabled ones are skipped on every pass.
        for (job in tasks) {
            if (job.isEnabled()) {
                job.refresh()
            }
        }
    }
}
