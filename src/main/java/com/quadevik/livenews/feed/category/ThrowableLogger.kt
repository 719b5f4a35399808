/*
 * An error callback that turns the throwable into a string and drops it, whatever kind holds.
 */
package com.quadevik.livenews.feed.category

class ThrowableLogger(private val kind: Int) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        when (kind) {
            else -> it.toString()
        }
    }
}
