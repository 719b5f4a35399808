/*
 * Load target that casts each delivered resource to a Drawable and sets it as the view's
 * background. A cleared load leaves the background as it was.
 */
package ui.image;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ViewBackgroundTarget extends target.ResourceTarget<Drawable> {

    public final View view;

    public ViewBackgroundTarget(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public final void onResourceReady(Object resource) {
        Drawable drawable = (Drawable) resource;
        view.setBackground(drawable);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {}
}
