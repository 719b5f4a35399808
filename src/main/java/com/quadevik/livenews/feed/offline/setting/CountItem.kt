/*
 * One download count option and whether it is the chosen one.
 */
package com.quadevik.livenews.feed.offline.setting

data class CountItem(
    val count: Int = 0,
    val isChoose: Boolean = false,
)
