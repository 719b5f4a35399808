/*
 * Copies a new rollouts state into the user metadata's assignment list, truncating long values. It
 * schedules a background WorkerTask only when the list actually changed. The check and the submit
 * run while holding the list object's lock, so concurrent updates are compared and submitted one
 * at a time.
 */
package app.crashlytics.rollout

import android.util.Log
import app.report.WorkerTask
import metadata.RolloutAssignmentValue
import metadata.UserMetadata
import rollouts.RolloutsState
import rollouts.RolloutsStateSubscriber

class RolloutStateUpdater(
    val rolloutStore: UserMetadata,
) : RolloutsStateSubscriber {

    override fun onRolloutsStateChanged(rolloutsState: RolloutsState) {
        val assignments =
            rolloutsState.rolloutAssignments.map {
                val rolloutId = it.rolloutId
                val parameterKey = it.parameterKey
                val parameterValue = it.parameterValue
                val variantId = it.variantId
                val templateVersion = it.templateVersion
                // parameter values are capped at 256 characters
                val truncatedValue =
                    if (parameterValue.length > 256) parameterValue.substring(0, 256) else parameterValue
                RolloutAssignmentValue(rolloutId, parameterKey, truncatedValue, variantId, templateVersion)
            }
        synchronized(rolloutStore.rolloutAssignmentList) {
            if (rolloutStore.rolloutAssignmentList.updateIfChanged(assignments)) {
                val rolloutFlowable = rolloutStore.rolloutAssignmentList.assignments()
                rolloutStore.workers.background.submit(WorkerTask(3, rolloutStore, rolloutFlowable))
            }
        }
        // The debug line is written whether or not the list changed.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null)
        }
    }
}
