/*
 * Controls for a dialog: query visibility, show, dismiss, and build a WatchAdDialog for a news id.
 */
package com.quadevik.livenews.base.dialog

import androidx.fragment.app.FragmentManager

interface DialogHost {
    fun isShowing(): Boolean

    fun show(fragmentManager: FragmentManager)

    fun dismiss()

    fun createWatchAdDialog(newsId: Any?): WatchAdDialog
}
