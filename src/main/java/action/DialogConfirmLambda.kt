package action

import com.quadevik.livenews.base.update.UpdateManager

/**
 * The confirm actions of the app's dialogs, selected by kind. Kind 2 is the restart prompt of a
 * downloaded update: it installs the update, which restarts the app.
 */
class DialogConfirmLambda(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> UpdateManager.completeUpdate()
        }
    }
}
