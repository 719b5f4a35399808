/*
 * Gives each NewsTagWrap one of the grid's two spans and every other item, such as a TitleTag
 * header, both spans, so tags sit two per row.
 */
package com.quadevik.livenews.discover.dialog

import androidx.recyclerview.widget.GridLayoutManager

/**
 * @Description 标签全屏或半屏显示
 */
class TagSpanSizeLookup(
    private val dialog: NewUserInterestDialog
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val list = dialog.adapter.items
        return if (list[position] is NewsTagWrap) {
            return 1
        } else {
            2
        }
    }
}
