package com.quadevik.livenews.feed.detail.comment

/** One-argument callbacks by [kind]. Kind 6 takes the value (a screen's state) and does nothing with it. */
class CommentLambda(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            6 -> Unit
        }
    }
}
