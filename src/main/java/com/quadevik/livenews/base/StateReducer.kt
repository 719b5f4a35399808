package com.quadevik.livenews.base

import com.quadevik.livenews.user.message.MessageViewState

/** Reducers of one state by [kind]: 2 starts a message tab's first load; 5 marks a message tab's load as running. */
class StateReducer(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        2 -> (p1 as MessageViewState).copy(editNumMax = true)
        else -> (p1 as MessageViewState).copy(isRequest = true)
    }
}
