package listener

/** A callback without arguments, run when the user acts (e.g. taps a tip). */
fun interface ActionCallback {
    fun onAction()
}
