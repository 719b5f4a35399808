/*
 * Runs as a Job by passing e_2 built from itself and 8 to execute on workerScope.analyticsTracker.
 */
package tasks

import com.google.android.exoplayer2.ui.e_2
import worker.workerScope

class BackgroundJob : Job {
    override fun run() {
        workerScope.analyticsTracker.execute(e_2(this, 8))
    }
}
