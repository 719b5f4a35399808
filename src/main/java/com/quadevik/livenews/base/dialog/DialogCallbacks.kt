/*
 * Lets a dialog report that it closed and hand back an untyped result.
 */
package com.quadevik.livenews.base.dialog

interface DialogCallbacks {
    fun onClosed()

    fun handleResult(p1: Any?)
}
