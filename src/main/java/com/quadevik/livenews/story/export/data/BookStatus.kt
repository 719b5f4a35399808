/*
 * Maps each book lifecycle state to the integer code kept in status.
 */
package com.quadevik.livenews.story.export.data

enum class BookStatus(val status: Int) {
    /**
     * 審核
     */
    Review(1),

    /**
     * 上架
     */
    ON(2),

    /**
     * 下架
     */
    OFF(3),

    /**
     * 完本/完結
     */
    END(4)
}
