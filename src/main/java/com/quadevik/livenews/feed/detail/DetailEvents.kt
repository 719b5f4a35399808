package com.quadevik.livenews.feed.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The bus of [DetailEvent]s; posted from any thread, observed on the main thread. */
object DetailEvents {
    private val events = MutableLiveData<DetailEvent>()

    val observable: LiveData<DetailEvent> get() = events

    fun post(event: DetailEvent) = events.postValue(event)
}
