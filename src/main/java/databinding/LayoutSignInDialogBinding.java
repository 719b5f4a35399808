/*
 * Holds the check-in dialog's root and its frame layout flSubBlock. bind hands the view to
 * CheckInSuccessDialogBindingFunction's singleton and returns whatever binding it builds, so any
 * lookup failure for a missing view comes from there.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.quadevik.livenews.task.dialog.CheckInSuccessDialogBindingFunction;

/** Binding of layout/layout_sign_in_dialog.xml, as CheckInSuccessDialogBindingFunction builds it. */
public final class LayoutSignInDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout flSubBlock;

    public LayoutSignInDialogBinding(ConstraintLayout rootView, FrameLayout flSubBlock) {
        this.rootView = rootView;
        this.flSubBlock = flSubBlock;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutSignInDialogBinding bind(View view) {
        return CheckInSuccessDialogBindingFunction.INSTANCE.invoke(view);
    }
}
