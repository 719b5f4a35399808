/*
 * Builds DialogWelfareSignInBinding from an inflated view through a function object carrying
 * bind's reference metadata. invoke walks a fixed list of ids: close icon, then each day's
 * container, icon, mask and reward text, then the description, two row layouts, the sign-in button
 * and the title. The current id is kept in a variable, so the first lookup returning null exits
 * the labelled block and throws a NullPointerException naming that id. Most lookups only prove the
 * view exists. The close icon, the seven masks, the sign-in button and the title are the views
 * passed to the binding, and WelfareSignInDialog later drives those views.
 */
package com.quadevik.livenews.task.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.quadevik.livenews.task.R
import databinding.DialogWelfareSignInBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The arguments give arity 1, the owner class, the name, the JVM signature and flags 0, which
 * describe this object as a reference to bind.
 */
internal object WelfareSignInDialogBindingFunction :
    FunctionReferenceImpl(
        1,
        DialogWelfareSignInBinding::class.java,
        "bind",
        "bind(Landroid/view/View;)Lcom/quadevik/livenews/task/databinding/DialogWelfareSignInBinding;",
        0
    ), Function1<View, Any?> {
    override fun invoke(p0: View): DialogWelfareSignInBinding {
        // Resolves every required child view, reporting the first missing id.
        var id = R.id.close_iv
        // A successful walk returns from invoke inside the block. Falling out of it therefore
        // always means the id variable holds a missing view.
        run missingId@{
            // The close icon is kept for the binding; the dialog attaches its dismiss click to it.
            val closeIv = ViewBindings.findChildViewById<ImageView>(p0, id) ?: return@missingId
            id = R.id.day1_cl
            // Day containers, icons and reward texts are checked for presence only, and their
            // views are discarded.
            ViewBindings.findChildViewById<ConstraintLayout>(p0, id) ?: return@missingId
            id = R.id.day1_iv
            ViewBindings.findChildViewById<ImageView>(p0, id) ?: return@missingId
            id = R.id.day1_iv_mask
            // The mask is kept as a plain View, because the dialog only toggles its visibility to
            // mark a day as claimed.
            val day1IvMask = ViewBindings.findChildViewById<View>(p0, id) ?: return@missingId
            id = R.id.day1_reward
            ViewBindings.findChildViewById<TextView>(p0, id) ?: return@missingId
            id = R.id.day2_cl
            ViewBindings.findChildViewById<ConstraintLayout>(p0, id) ?: return@missingId
            id = R.id.day2_iv
            ViewBindings.findChildViewById<ImageView>(p0, id) ?: return@missingId
            id = R.id.day2_iv_mask
            // Each day repeats the same four-step check: container, icon, mask, reward.
            val day2IvMask = ViewBindings.findChildViewById<View>(p0, id) ?: return@missingId
            id = R.id.day2_reward
            ViewBindings.findChildViewById<TextView>(p0, id) ?: return@missingId
            id = R.id.day3_cl
            ViewBindings.findChildViewById<ConstraintLayout>(p0, id) ?: return@missingId
            id = R.id.day3_iv
            ViewBindings.findChildViewById<ImageView>(p0, id) ?: return@missingId
            id = R.id.day3_iv_mask
            val day3IvMask = ViewBindings.findChildViewById<View>(p0, id) ?: return@missingId
            id = R.id.day3_reward
            ViewBindings.findChildViewById<TextView>(p0, id) ?: return@missingId
            id = R.id.day4_cl
            ViewBindings.findChildViewById<ConstraintLayout>(p0, id) ?: return@missingId
            id = R.id.day4_iv
            ViewBindings.findChildViewById<ImageView>(p0, id) ?: return@missingId
            id = R.id.day4_iv_mask
            val day4IvMask = ViewBindings.findChildViewById<View>(p0, id) ?: return@missingId
            id = R.id.day4_reward
            ViewBindings.findChildViewById<TextView>(p0, id) ?: return@missingId
            id = R.id.day5_cl
            ViewBindings.findChildViewById<ConstraintLayout>(p0, id) ?: return@missingId
            id = R.id.day5_iv
            ViewBindings.findChildViewById<ImageView>(p0, id) ?: return@missingId
            id = R.id.day5_iv_mask
            val day5IvMask = ViewBindings.findChildViewById<View>(p0, id) ?: return@missingId
            id = R.id.day5_reward
            ViewBindings.findChildViewById<TextView>(p0, id) ?: return@missingId
            id = R.id.day6_cl
            ViewBindings.findChildViewById<ConstraintLayout>(p0, id) ?: return@missingId
            id = R.id.day6_iv
            ViewBindings.findChildViewById<ImageView>(p0, id) ?: return@missingId
            id = R.id.day6_iv_mask
            val day6IvMask = ViewBindings.findChildViewById<View>(p0, id) ?: return@missingId
            id = R.id.day6_reward
            ViewBindings.findChildViewById<TextView>(p0, id) ?: return@missingId
            // Day 7 checks container, icon and mask but has no reward-text lookup, so a missing
            // day7_reward would not be reported.
            id = R.id.day7_cl
            ViewBindings.findChildViewById<ConstraintLayout>(p0, id) ?: return@missingId
            id = R.id.day7_iv
            ViewBindings.findChildViewById<ImageView>(p0, id) ?: return@missingId
            id = R.id.day7_iv_mask
            val day7IvMask = ViewBindings.findChildViewById<View>(p0, id) ?: return@missingId
            id = R.id.desc_tv
            // The description and the two row layouts below are required to exist but are not
            // passed to the binding.
            ViewBindings.findChildViewById<TextView>(p0, id) ?: return@missingId
            id = R.id.line2_ll
            ViewBindings.findChildViewById<LinearLayoutCompat>(p0, id) ?: return@missingId
            id = R.id.line_ll
            ViewBindings.findChildViewById<LinearLayoutCompat>(p0, id) ?: return@missingId
            id = R.id.sign_in_now
            // The sign-in button is kept; the dialog sets its text and size and routes its click
            // to DialogActionHandler.
            val signInNow = ViewBindings.findChildViewById<TextView>(p0, id) ?: return@missingId
            id = R.id.title
            // title is the last required id, so once it resolves every check has passed.
            val title = ViewBindings.findChildViewById<TextView>(p0, id) ?: return@missingId
            // Arguments are positional: root, close icon, the seven masks in day order, the
            // sign-in button and the title. Placing masks out of day order would make the dialog
            // hide the wrong day.
            return DialogWelfareSignInBinding(
                p0 as ConstraintLayout, closeIv,
                day1IvMask, day2IvMask, day3IvMask, day4IvMask, day5IvMask,
                day6IvMask, day7IvMask, signInNow, title
            )
        }
        // For example, a missing mask view would produce a message ending in id/day3_iv_mask,
        // qualified by the package name.
        val resourceName = p0.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
