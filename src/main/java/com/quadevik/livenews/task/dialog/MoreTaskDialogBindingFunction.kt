/*
 * Binds the more-tasks dialog layout through a function object that follows the same
 * check-then-throw pattern as the other binding functions. Ids are tried in order, and the first
 * one missing produces a NullPointerException naming it. Only the root, get_more_rewards and
 * title_tv end up in the binding.
 */
package com.quadevik.livenews.task.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.quadevik.livenews.task.R
import com.quadevik.livenews.task.databinding.DialogMoreTaskBinding
import kotlin.jvm.internal.FunctionReferenceImpl

internal object MoreTaskDialogBindingFunction :
    FunctionReferenceImpl(
        1,
        DialogMoreTaskBinding::class.java,
        "bind",
        "bind(Landroid/view/View;)Lcom/quadevik/livenews/task/databinding/DialogMoreTaskBinding;",
        0
    ), Function1<View, Any?> {
    override fun invoke(p0: View): DialogMoreTaskBinding {
        // Resolves every required child view, reporting the first missing id.
        var id = R.id.desc_tv
        run missingId@{
            // desc_tv is only checked for presence; its view is not kept.
            ViewBindings.findChildViewById<AppCompatTextView>(p0, id) ?: return@missingId
            id = R.id.get_more_rewards
            val getMoreRewards = ViewBindings.findChildViewById<AppCompatTextView>(p0, id) ?: return@missingId
            id = R.id.title_tv
            val titleTv = ViewBindings.findChildViewById<AppCompatTextView>(p0, id) ?: return@missingId
            // The root cast can throw ClassCastException if the layout root is not a
            // ConstraintLayout.
            return DialogMoreTaskBinding(p0 as ConstraintLayout, getMoreRewards, titleTv)
        }
        // Reached only when a lookup returned null, so id here is the one that failed.
        val resourceName = p0.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
