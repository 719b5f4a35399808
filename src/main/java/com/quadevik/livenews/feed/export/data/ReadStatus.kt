/*
 * Maps the read and unread states to the integers 1 and 0 held in status.
 */
package com.quadevik.livenews.feed.export.data

enum class ReadStatus(val status: Int) {
    READ(1), UNREAD(0)
}
