package com.quadevik.livenews.story.reader.main

import app.settings.PaymentStore
import com.airbnb.mvrx.withState

/**
 * The end of the rewarded ad that unlocks a book (callers pass kind 1). A positive result means
 * the reward was earned: the book is unlocked and the current chapter laid out again, now with
 * the chapters that were locked. No ad (-1) or no reward (0) changes nothing.
 */
class BookReaderRewardCallback(private val fragment: BookReaderFragment, private val kind: Int) : (Int) -> Unit {
    override fun invoke(result: Int) {
        if (result <= 0 || !fragment.isAdded) return
        PaymentStore(fragment.bookId).isPayed = true
        withState(fragment.viewModel) { state ->
            state.currentChapter?.let { fragment.viewModel.loadChapter(fragment.bookId, it, -1, true) }
        }
    }
}
