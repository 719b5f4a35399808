package com.quadevik.livenews.task.dialog

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.b_2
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
    ), Function1<View, LayoutSignInDialogBinding> {
    override fun invoke(p0: View): LayoutSignInDialogBinding {
        // Resolves every required child view, reporting the first missing id.
        var id = R.id.content_layout
        // id is reassigned before each lookup, so an early exit leaves it naming the missing view.
        run missingId@{
            b_2.g<ConstraintLayout>(id, p0) ?: return@missingId
            id = R.id.flSubBlock
            val flSubBlock = b_2.g<FrameLayout>(id, p0) ?: return@missingId
            id = R.id.header_iv
            b_2.g<AppCompatTextView>(id, p0) ?: return@missingId
            // Cast comes after three lookups, so a missing id among them is reported before a
            // wrong root type is.
            val root = p0 as ConstraintLayout
            id = R.id.tvCancel
            b_2.g<AppCompatTextView>(id, p0) ?: return@missingId
            id = R.id.tvConfirm
            b_2.g<AppCompatTextView>(id, p0) ?: return@missingId
            id = R.id.tvTitle
            b_2.g<AppCompatTextView>(id, p0) ?: return@missingId
            return LayoutSignInDialogBinding(root, flSubBlock)
        }
        // Reached only when a lookup returned null.
        val resourceName = p0.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
