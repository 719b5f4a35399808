package com.quadevik.livenews.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs [block] in [owner]'s lifecycle scope: it is cancelled when the owner is destroyed. */
object LifecycleLauncher {
    fun launch(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) = owner.lifecycleScope.launch(block = block)
}
