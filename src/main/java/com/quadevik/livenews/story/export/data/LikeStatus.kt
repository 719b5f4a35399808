/*
 * Maps each like state to the Int code held in status.
 */
package com.quadevik.livenews.story.export.data

enum class LikeStatus(val status: Int) {
    UNLIKED(0),
    LIKED(1)
}
