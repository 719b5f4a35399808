/*
 * Four book item layouts, each tagged with an integer type code.
 */
package com.quadevik.livenews.story.export.data

enum class BookLayout(val type: Int) {
    ONLY_TITLE_LAYOUT(1),
    RIGHT_SMALL_IMAGE_TITLE_LAYOUT(2),
    LEFT_SMALL_IMAGE_TITLE_LAYOUT(3),
    BIG_IMAGE_TITLE_LAYOUT(4),
}
