package com.quadevik.livenews.story.reader.main

/** A row of the reader's menu was tapped; [index] is the row's position. */
fun interface MenuClickListener {
    fun onMenuClick(index: Int)
}
