/*
 * Maps each rating state to the Int code held in status.
 */
package com.quadevik.livenews.story.export.data

enum class RatingStatus(val status: Int) {
    UNRATED(0),
    RATED(1)
}
