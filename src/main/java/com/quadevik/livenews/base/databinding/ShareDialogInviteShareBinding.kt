/*
 * Holds the views of the invite share sheet under a ConstraintLayout root: cancel text, divider,
 * share-item list and a description text.
 */
package com.quadevik.livenews.base.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Binding of layout/share_dialog_invite_share.xml, as InviteShareBinding builds it. */
class ShareDialogInviteShareBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnCancel: AppCompatTextView,
    @JvmField val line1: View,
    @JvmField val rvItems: RecyclerView,
    @JvmField val tvStep41Desc: AppCompatTextView,
) : ViewBinding {
    /**
     * Callers add or show this root; the other fields are its children.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
