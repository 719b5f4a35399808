package com.quadevik.livenews.story.reader.main

import com.airbnb.mvrx.withState

/**
 * The end of the rewarded ad that unlocks a book (callers pass kind 1). A positive result means
 * the reward was earned: the server unlocks the book and the current chapter is laid out again,
 * now with the chapters that were locked. No ad (-1) or no reward (0) changes nothing.
 */
class BookReaderRewardCallback(private val fragment: BookReaderFragment, private val kind: Int) : (Int) -> Unit {
    override fun invoke(result: Int) {
        if (result <= 0 || !fragment.isAdded) return
        withState(fragment.viewModel) { state -> fragment.viewModel.unlockBook(fragment.bookId, state.currentChapter) }
    }
}
