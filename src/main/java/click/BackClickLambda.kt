package click

import com.quadevik.livenews.story.reader.main.BookReaderFragment

/** Click callbacks by [kind]. Kind 8: the reader's back arrow, handled like a back press. */
class BackClickLambda(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            8 -> (target as BookReaderFragment).handleBack()
        }
    }
}
