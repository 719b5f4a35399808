package com.quadevik.livenews.base.ui.dialog

import android.view.View
import com.quadevik.livenews.story.reader.main.BookReaderFragment

/** Click callbacks by [kind]. Kind 5: the dimmed mask behind the reader's table of contents closes it. */
class DialogLambda(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            5 -> {
                val fragment = target as BookReaderFragment
                if (fragment.binding.layoutReadBottom.chapterView.visibility == View.VISIBLE) {
                    fragment.toggleChapterList()
                } else {
                    fragment.binding.mask.visibility = View.GONE
                }
            }
        }
    }
}
