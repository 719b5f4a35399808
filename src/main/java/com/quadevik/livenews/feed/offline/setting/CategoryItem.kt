/*
 * One selectable category name and whether it is currently chosen.
 */
package com.quadevik.livenews.feed.offline.setting

data class CategoryItem(
    val category: String = "",
    val isChoose: Boolean = false,
)
