/*
 * Maps the invite-share dialog's root view to ShareDialogInviteShareBinding. It looks up each
 * required child by id, in layout order, and throws a NullPointerException naming the first
 * missing resource. Nineteen children are checked this way. Only the cancel button, the divider,
 * the recycler and the step-four first description go into the returned binding, so a layout
 * missing any of the others still fails even though those views are never used afterwards.
 */
package com.quadevik.livenews.base.share.dialog
import androidx.viewbinding.ViewBindings

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.databinding.ShareDialogInviteShareBinding

internal object InviteShareBinding : (View) -> ShareDialogInviteShareBinding {
    override fun invoke(p1: View): ShareDialogInviteShareBinding {
        // Views are looked up in layout order; the first missing one is reported
        fun missing(id: Int): Nothing {
            val resourceName = p1.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // The arrows, step icons, step containers and most descriptions below are fetched only to
        // confirm they exist; their values are discarded after the check.
        val ivArrow1 = ViewBindings.findChildViewById(p1, R.id.arrow_1) as AppCompatImageView?
            ?: missing(R.id.arrow_1)
        val ivArrow2 = ViewBindings.findChildViewById(p1, R.id.arrow_2) as AppCompatImageView?
            ?: missing(R.id.arrow_2)
        val ivArrow3 = ViewBindings.findChildViewById(p1, R.id.arrow_3) as AppCompatImageView?
            ?: missing(R.id.arrow_3)
        val btnCancel = ViewBindings.findChildViewById(p1, R.id.btn_cancel) as AppCompatTextView?
            ?: missing(R.id.btn_cancel)
        val ivDownloadIconImg = ViewBindings.findChildViewById(p1, R.id.iv_icon_download) as AppCompatImageView?
            ?: missing(R.id.iv_icon_download)
        val ivRegisterIconImg = ViewBindings.findChildViewById(p1, R.id.iv_icon_register) as AppCompatImageView?
            ?: missing(R.id.iv_icon_register)
        val ivRewardIconImg = ViewBindings.findChildViewById(p1, R.id.iv_icon_reward) as AppCompatImageView?
            ?: missing(R.id.iv_icon_reward)
        val ivShareIconImg = ViewBindings.findChildViewById(p1, R.id.iv_icon_share) as AppCompatImageView?
            ?: missing(R.id.iv_icon_share)
        val line1 = ViewBindings.findChildViewById(p1, R.id.line1) as View?
            ?: missing(R.id.line1)
        val rvItems = ViewBindings.findChildViewById(p1, R.id.rv_items) as RecyclerView?
            ?: missing(R.id.rv_items)
        val step1View = ViewBindings.findChildViewById(p1, R.id.step_1) as ConstraintLayout?
            ?: missing(R.id.step_1)
        val tvStep1Desc = ViewBindings.findChildViewById(p1, R.id.step_1_desc) as AppCompatTextView?
            ?: missing(R.id.step_1_desc)
        val step2View = ViewBindings.findChildViewById(p1, R.id.step_2) as ConstraintLayout?
            ?: missing(R.id.step_2)
        val tvStep2Desc = ViewBindings.findChildViewById(p1, R.id.step_2_desc) as AppCompatTextView?
            ?: missing(R.id.step_2_desc)
        val step3View = ViewBindings.findChildViewById(p1, R.id.step_3) as ConstraintLayout?
            ?: missing(R.id.step_3)
        val tvStep3Desc = ViewBindings.findChildViewById(p1, R.id.step_3_desc) as AppCompatTextView?
            ?: missing(R.id.step_3_desc)
        val step4View = ViewBindings.findChildViewById(p1, R.id.step_4) as ConstraintLayout?
            ?: missing(R.id.step_4)
        // Of all the step texts, only this one is handed to the binding, as its last argument.
        val tvStep41Desc = ViewBindings.findChildViewById(p1, R.id.step_4_1_desc) as AppCompatTextView?
            ?: missing(R.id.step_4_1_desc)
        val tvStep42Desc = ViewBindings.findChildViewById(p1, R.id.step_4_2_desc) as AppCompatTextView?
            ?: missing(R.id.step_4_2_desc)
        // Checked last, so it is reported only when every earlier view is present.
        val title = ViewBindings.findChildViewById(p1, R.id.title_share_to) as AppCompatTextView?
            ?: missing(R.id.title_share_to)
        // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return ShareDialogInviteShareBinding(
            p1 as ConstraintLayout,
            btnCancel,
            line1,
            rvItems,
            tvStep41Desc
        )
    }

}
