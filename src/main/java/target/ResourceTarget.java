package target;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The app's Glide targets that take a loaded resource whole (no transition): Glide's callback hands
 * the resource on to {@link #onResourceReady(Object)}. Subclasses pass 0 for [flags], which nothing reads.
 */
public abstract class ResourceTarget<T> extends CustomTarget<T> {

    protected ResourceTarget(int flags) {
        super();
    }

    public abstract void onResourceReady(Object resource);

    @Override
    public void onResourceReady(T resource, Transition<? super T> transition) {
        onResourceReady((Object) resource);
    }
}
