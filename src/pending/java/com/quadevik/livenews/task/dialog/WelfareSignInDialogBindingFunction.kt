package com.quadevik.livenews.task.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.b_2
import com.quadevik.livenews.task.R
import databinding.DialogWelfareSignInBinding
import kotlin.jvm.internal.FunctionReferenceImpl

internal object WelfareSignInDialogBindingFunction :
    FunctionReferenceImpl(
        1,
        DialogWelfareSignInBinding::class.java,
        "bind",
        "bind(Landroid/view/View;)Lcom/quadevik/livenews/task/databinding/DialogWelfareSignInBinding;",
        0
    ), Function1<View, DialogWelfareSignInBinding> {
    override fun invoke(p0: View): DialogWelfareSignInBinding {
        // Resolves every required child view, reporting the first missing id.
        var id = R.id.close_iv
        // Every day's container, icon, mask and reward text must exist, though only the masks are
        // kept.
        run missingId@{
            val closeIv = b_2.g<ImageView>(id, p0) ?: return@missingId
            // Containers, icons and reward texts are looked up only to check that they are
            // present; a missing one still aborts binding.
            id = R.id.day1_cl
            b_2.g<ConstraintLayout>(id, p0) ?: return@missingId
            id = R.id.day1_iv
            b_2.g<ImageView>(id, p0) ?: return@missingId
            id = R.id.day1_iv_mask
            val day1IvMask = b_2.g<View>(id, p0) ?: return@missingId
            id = R.id.day1_reward
            b_2.g<TextView>(id, p0) ?: return@missingId
            id = R.id.day2_cl
            b_2.g<ConstraintLayout>(id, p0) ?: return@missingId
            id = R.id.day2_iv
            b_2.g<ImageView>(id, p0) ?: return@missingId
            id = R.id.day2_iv_mask
            val day2IvMask = b_2.g<View>(id, p0) ?: return@missingId
            id = R.id.day2_reward
            b_2.g<TextView>(id, p0) ?: return@missingId
            id = R.id.day3_cl
            b_2.g<ConstraintLayout>(id, p0) ?: return@missingId
            id = R.id.day3_iv
            b_2.g<ImageView>(id, p0) ?: return@missingId
            id = R.id.day3_iv_mask
            val day3IvMask = b_2.g<View>(id, p0) ?: return@missingId
            id = R.id.day3_reward
            b_2.g<TextView>(id, p0) ?: return@missingId
            id = R.id.day4_cl
            b_2.g<ConstraintLayout>(id, p0) ?: return@missingId
            id = R.id.day4_iv
            b_2.g<ImageView>(id, p0) ?: return@missingId
            id = R.id.day4_iv_mask
            val day4IvMask = b_2.g<View>(id, p0) ?: return@missingId
            id = R.id.day4_reward
            b_2.g<TextView>(id, p0) ?: return@missingId
            id = R.id.day5_cl
            b_2.g<ConstraintLayout>(id, p0) ?: return@missingId
            id = R.id.day5_iv
            b_2.g<ImageView>(id, p0) ?: return@missingId
            id = R.id.day5_iv_mask
            val day5IvMask = b_2.g<View>(id, p0) ?: return@missingId
            id = R.id.day5_reward
            b_2.g<TextView>(id, p0) ?: return@missingId
            id = R.id.day6_cl
            b_2.g<ConstraintLayout>(id, p0) ?: return@missingId
            id = R.id.day6_iv
            b_2.g<ImageView>(id, p0) ?: return@missingId
            id = R.id.day6_iv_mask
            val day6IvMask = b_2.g<View>(id, p0) ?: return@missingId
            id = R.id.day6_reward
            b_2.g<TextView>(id, p0) ?: return@missingId
            // Day 7 requires its container, icon and mask; no reward text is looked up for it.
            id = R.id.day7_cl
            b_2.g<ConstraintLayout>(id, p0) ?: return@missingId
            id = R.id.day7_iv
            b_2.g<ImageView>(id, p0) ?: return@missingId
            id = R.id.day7_iv_mask
            val day7IvMask = b_2.g<View>(id, p0) ?: return@missingId
            id = R.id.desc_tv
            b_2.g<TextView>(id, p0) ?: return@missingId
            id = R.id.line2_ll
            b_2.g<LinearLayoutCompat>(id, p0) ?: return@missingId
            id = R.id.line_ll
            b_2.g<LinearLayoutCompat>(id, p0) ?: return@missingId
            // id is reassigned before each lookup, so an early exit reports the view that failed.
            id = R.id.sign_in_now
            val signInNow = b_2.g<TextView>(id, p0) ?: return@missingId
            id = R.id.title
            val title = b_2.g<TextView>(id, p0) ?: return@missingId
            // Masks go in day order 1 to 7; WelfareSignInDialog.refreshDays relies on that order.
            return DialogWelfareSignInBinding(
                p0 as ConstraintLayout, closeIv,
                day1IvMask, day2IvMask, day3IvMask, day4IvMask, day5IvMask,
                day6IvMask, day7IvMask, signInNow, title
            )
        }
        // Reached only when a lookup returned null.
        val resourceName = p0.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
