package com.quadevik.livenews.discover.detail

import android.view.View
import com.quadevik.livenews.feed.delegate.OpenTagPageClick
import com.quadevik.livenews.feed.export.data.NewsTag

/** Clicks on a tag row: kind 1 (a media row) opens the tag's page, "/discover/detail". */
class TagClickAction(private val kind: Int, private val tag: NewsTag) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            1 -> OpenTagPageClick(tag).invoke(view)
        }
    }
}
