package com.quadevik.livenews.story.reader.main

/**
 * Failure callbacks of the reader by [kind]. Kind 1: a neighbouring chapter could not be fetched
 * ahead of time; nothing is shown, the chapter is fetched again when it is opened.
 */
class ReaderErrorCallback(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            1 -> Unit
        }
    }
}
