package com.quadevik.livenews.base.local.location

import com.quadevik.livenews.story.reader.main.BookReaderFragment

/** Click callbacks by [kind]. Kind 7: the reader's retry, which loads the book again. */
class LocationLambda(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            7 -> (target as BookReaderFragment).loadData(true)
        }
    }
}
