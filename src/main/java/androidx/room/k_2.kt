package androidx.room

import com.quadevik.livenews.story.reader.main.BookReaderFragment

/** Callbacks without an argument, by [kind]. Kind 3: the reader's back press. */
class k_2(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> (target as BookReaderFragment).handleBack()
        }
    }
}
