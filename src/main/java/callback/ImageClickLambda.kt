package callback

import com.quadevik.livenews.story.reader.main.BookReaderFragment

/** Click callbacks by [kind]. Kind 10: a tap on a picture in the reader shows or hides the reader's bars. */
class ImageClickLambda(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            10 -> (target as BookReaderFragment).toggleControls(true, false)
        }
    }
}
