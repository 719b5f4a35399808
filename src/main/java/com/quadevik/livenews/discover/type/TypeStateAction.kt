package com.quadevik.livenews.discover.type

import com.quadevik.livenews.feed.detail.CommonDetailState
import com.quadevik.livenews.feed.detail.RenderDetailFragment
import settings.UserSettings

/**
 * Applies the article text size [fontSize] (percent) to the reader and keeps it; [fromDialog] true
 * marks a change the user made, which the screen remembers.
 */
class TypeStateAction(
    private val fontSize: Int,
    private val fromDialog: Boolean,
    private val fragment: RenderDetailFragment,
) : (CommonDetailState) -> Unit {
    override fun invoke(state: CommonDetailState) {
        UserSettings().fontSize = fontSize
        fragment.readerWebView.setFontSize(fontSize)
        if (fromDialog) fragment.isFontSizeChanged = true
    }
}
