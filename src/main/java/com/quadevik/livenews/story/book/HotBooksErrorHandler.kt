/*
 * Reacts to a failed hot-book load by updating the home state through
 * HotBooksErrorAction.instance.
 */
package com.quadevik.livenews.story.book

class HotBooksErrorHandler(
    private val viewModel: HomeViewModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.toString()
        viewModel.setState(HotBooksErrorAction.instance)
    }
}
