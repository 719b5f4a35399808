package action

/**
 * The cancel actions of the app's dialogs, selected by kind. Kind 2 is the upgrade dialog's
 * cancel, which only closes the dialog.
 */
class DialogCancelLambda(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
