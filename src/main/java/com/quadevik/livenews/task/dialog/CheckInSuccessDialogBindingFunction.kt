/*
 * Wraps LayoutSignInDialogBinding.bind as a one-argument function object. FunctionReferenceImpl
 * carries the reference metadata: arity 1, the owner class, the name and the JVM signature. invoke
 * checks each required child id in turn and keeps the last attempted id in a variable. The first
 * missing view ends the check and causes a NullPointerException that names that id. Only the root
 * and flSubBlock are handed to the binding; the other lookups only test that those views are
 * present.
 */
package com.quadevik.livenews.task.dialog

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.quadevik.livenews.task.R
import databinding.LayoutSignInDialogBinding
import kotlin.jvm.internal.FunctionReferenceImpl

internal object CheckInSuccessDialogBindingFunction :
    FunctionReferenceImpl(
        1,
        LayoutSignInDialogBinding::class.java,
        "bind",
        "bind(Landroid/view/View;)Lcom/quadevik/livenews/task/databinding/LayoutSignInDialogBinding;",
        0
    ), Function1<View, Any?> {
    override fun invoke(p0: View): LayoutSignInDialogBinding {
        // Resolves every required child view, reporting the first missing id.
        var id = R.id.content_layout
        // return@missingId leaves only this block, keeping id at the failed lookup. A full match
        // returns from invoke itself, so the code after the block runs only when a view is
        // missing.
        run missingId@{
            ViewBindings.findChildViewById<ConstraintLayout>(p0, id) ?: return@missingId
            id = R.id.flSubBlock
            val flSubBlock = ViewBindings.findChildViewById<FrameLayout>(p0, id) ?: return@missingId
            id = R.id.header_iv
            ViewBindings.findChildViewById<AppCompatTextView>(p0, id) ?: return@missingId
            // The root is cast after the header check. A root that is not a ConstraintLayout
            // throws ClassCastException instead of the missing-view error.
            val root = p0 as ConstraintLayout
            id = R.id.tvCancel
            ViewBindings.findChildViewById<AppCompatTextView>(p0, id) ?: return@missingId
            id = R.id.tvConfirm
            ViewBindings.findChildViewById<AppCompatTextView>(p0, id) ?: return@missingId
            id = R.id.tvTitle
            ViewBindings.findChildViewById<AppCompatTextView>(p0, id) ?: return@missingId
            return LayoutSignInDialogBinding(root, flSubBlock)
        }
        // getResourceName turns the numeric id into its package:type/name form so the message is
        // readable.
        val resourceName = p0.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
