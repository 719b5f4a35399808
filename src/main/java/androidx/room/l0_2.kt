package androidx.room

/** Failure callbacks by [kind]. Kind 6: a chapter two ahead of the reader's could not be fetched in advance; it is fetched again when it is opened. */
class l0_2(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            6 -> Unit
        }
    }
}
