/*
 * Holds the sign-in dialog's close button, seven day masks, sign-in text and title beside the root
 * that getRoot returns. Building the binding from an inflated view is left to
 * WelfareSignInDialogBindingFunction: bind passes the view straight to that singleton's invoke,
 * and this class looks nothing up itself.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.quadevik.livenews.task.dialog.WelfareSignInDialogBindingFunction;

/** Binding of layout/dialog_welfare_sign_in.xml, as WelfareSignInDialogBindingFunction builds it. */
public final class DialogWelfareSignInBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivClose;
    /**
     * The seven day masks are separate fields, day1 through day7, in constructor order; code that
     * picks a day by number must map it to the matching field.
     */
    public final View day1IvMask;
    public final View day2IvMask;
    public final View day3IvMask;
    public final View day4IvMask;
    public final View day5IvMask;
    public final View day6IvMask;
    public final View day7IvMask;
    public final TextView tvSignIn;
    public final TextView title;

    /**
     * Stores each argument as given with no null check, so a null passed here stays null in its
     * public field.
     */
    public DialogWelfareSignInBinding(ConstraintLayout rootView, ImageView ivClose, View day1IvMask, View day2IvMask,
            View day3IvMask, View day4IvMask, View day5IvMask, View day6IvMask, View day7IvMask, TextView tvSignIn,
            TextView title) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.day1IvMask = day1IvMask;
        this.day2IvMask = day2IvMask;
        this.day3IvMask = day3IvMask;
        this.day4IvMask = day4IvMask;
        this.day5IvMask = day5IvMask;
        this.day6IvMask = day6IvMask;
        this.day7IvMask = day7IvMask;
        this.tvSignIn = tvSignIn;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogWelfareSignInBinding bind(View view) {
        // Any missing view or failed lookup surfaces from the singleton's invoke, not from this
        // class.
        return WelfareSignInDialogBindingFunction.INSTANCE.invoke(view);
    }
}
