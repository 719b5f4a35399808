package com.quadevik.livenews.story.reader.main

/** Failure callbacks of the reader model by [kind]. Kind 0: the chapter being opened could not be fetched. */
class ChapterLoadErrorCallback(private val model: BookReaderModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> model.reduce { copy(chapterOpenError = true) }
        }
    }
}
