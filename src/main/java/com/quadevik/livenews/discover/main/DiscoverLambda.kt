package com.quadevik.livenews.discover.main

/** One-argument callbacks by [kind]. Kind 5 takes the value and does nothing with it. */
class DiscoverLambda(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            5 -> Unit
        }
    }
}
