package androidx.work.impl.model

import com.airbnb.mvrx.withState
import com.quadevik.livenews.story.reader.main.BookReaderFragment
import com.quadevik.livenews.main.MainCallback

/** Click callbacks by [kind]. Kind 10: the reader's "next chapter", within the chapters the reader may open. */
class g0_2(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            10 -> {
                val fragment = target as BookReaderFragment
                withState(fragment.viewModel) { state ->
                    val current = state.currentChapter ?: return@withState
                    state.chapters?.firstOrNull { it.chapterIndex == current.chapterIndex + 1 }
                        ?.let { MainCallback(2, fragment, it).invoke(state) }
                }
            }
        }
    }
}
