package com.quadevik.livenews.story.reader.main

import android.view.View

/** Turns the order of the table of contents around. */
class ChapterReverseClick(private val fragment: BookReaderFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.binding.layoutReadBottom.chapterView.reverse()
    }
}
