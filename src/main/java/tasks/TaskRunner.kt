package tasks

import app.common.callback.StateCallback
import android.app.Application as b_2
import com.fenmero.framework.frame.utils.TaskListFactory

class TaskRunner(firebase: b_2) : Job {

    @Suppress("UNCHECKED_CAST")
    private val tasks: List<StateCallback> by lazy(TaskListFactory(9) as () -> List<StateCallback>)

    override fun run() {
        for (job in tasks) {
            if (job.isEnabled()) {
                job.refresh()
            }
        }
    }
}
