package com.fenmero.framework.frame.utils

import app.common.callback.StateCallback

/**
 * Lists made on first use, by [kind] (R8-merged; only tasks.TaskRunner's kind 9 is in the tree).
 * Kind 9: the state callbacks that TaskRunner refreshes while they are enabled; the first commit
 * holds no implementation of [StateCallback], so the list is empty.
 */
class TaskListFactory(private val kind: Int) : () -> List<StateCallback> {
    override fun invoke(): List<StateCallback> = when (kind) {
        9 -> emptyList()
        else -> throw IllegalArgumentException("no list of kind $kind")
    }
}
