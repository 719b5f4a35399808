package app.ui.callbacks

/** A click that hands itself to [block]; [onClick] runs an action on the clicked view. */
class CancelClickListener(private val block: (CancelClickListener) -> Unit) : (Any?) -> Any? {
    private var view: Any? = null

    override fun invoke(p1: Any?): Any? {
        view = p1
        block(this)
        return Unit
    }

    fun onClick(action: (Any?) -> Any?) = action(view)
}
