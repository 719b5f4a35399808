/*
 * Holds the dialog's root layout and its two text views. bind does not look the views up itself;
 * it hands the view to MoreTaskDialogBindingFunction, which builds the instance.
 */
package com.quadevik.livenews.task.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.quadevik.livenews.task.dialog.MoreTaskDialogBindingFunction;

/**
 * Binding of layout/dialog_more_task.xml, as MoreTaskDialogBindingFunction builds it: its button
 * (get_more_rewards) is MoreTaskDialog's closeBtn, its title (title_tv) the dialog's messageTv.
 */
public final class DialogMoreTaskBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView closeBtn;
    public final AppCompatTextView messageTv;

    /**
     * All three views are final and set only here, so a binding never points at other views later.
     */
    public DialogMoreTaskBinding(ConstraintLayout rootView, AppCompatTextView closeBtn, AppCompatTextView messageTv) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.messageTv = messageTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogMoreTaskBinding bind(View view) {
        // INSTANCE is the Kotlin object's singleton, so this static method is a plain Java entry
        // point to that function.
        return MoreTaskDialogBindingFunction.INSTANCE.invoke(view);
    }
}
