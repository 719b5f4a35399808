package androidx.room

import com.quadevik.livenews.story.reader.main.BookReaderFragment

/** Click callbacks by [kind]. Kind 11: the reader's "add to library". */
class s_2(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            11 -> (target as BookReaderFragment).viewModel.collect()
        }
    }
}
