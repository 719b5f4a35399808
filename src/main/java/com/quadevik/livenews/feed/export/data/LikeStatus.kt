/*
 * Maps like states to integer codes: UNLIKED is 0, LIKED is 1.
 */
package com.quadevik.livenews.feed.export.data

enum class LikeStatus(val status: Int) {
    UNLIKED(0), LIKED(1)
}
