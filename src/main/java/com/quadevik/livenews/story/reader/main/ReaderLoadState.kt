package com.quadevik.livenews.story.reader.main

import com.airbnb.mvrx.UniqueOnly

/** Hands the model's loading flag to [observer] whenever it changes, while the reader's view exists. */
fun BookReaderFragment.observeLoadState(viewModel: BookReaderModel, observer: (Any?) -> Any?) {
    viewModel.onEach(BookReaderState::isLoading, UniqueOnly("book_reader_load_state_$this")) {
        observer(it)
    }
}
