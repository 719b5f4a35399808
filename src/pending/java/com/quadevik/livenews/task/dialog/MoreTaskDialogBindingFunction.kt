package com.quadevik.livenews.task.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.b_2
import com.quadevik.livenews.task.R
import databinding.DialogMoreTaskBinding
import kotlin.jvm.internal.FunctionReferenceImpl

internal object MoreTaskDialogBindingFunction :
    FunctionReferenceImpl(
        1,
        DialogMoreTaskBinding::class.java,
        "bind",
        "bind(Landroid/view/View;)Lcom/quadevik/livenews/task/databinding/DialogMoreTaskBinding;",
        0
    ), Function1<View, DialogMoreTaskBinding> {
    override fun invoke(p0: View): DialogMoreTaskBinding {
        // Resolves every required child view, reporting the first missing id.
        var id = R.id.desc_tv
        run missingId@{
            // desc_tv is required even though the binding does not keep it.
            b_2.g<AppCompatTextView>(id, p0) ?: return@missingId
            id = R.id.get_more_rewards
            val getMoreRewards = b_2.g<AppCompatTextView>(id, p0) ?: return@missingId
            id = R.id.title_tv
            val titleTv = b_2.g<AppCompatTextView>(id, p0) ?: return@missingId
            // The root cast runs only after every lookup has succeeded.
            return DialogMoreTaskBinding(p0 as ConstraintLayout, getMoreRewards, titleTv)
        }
        val resourceName = p0.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
