/*
 * Stand-in for ARouter's launcher (arouter-api), whose route lookup needs dex files or a Gradle
 * plugin. Routes come from LogisticsCenter, which finds the @Route classes on the class path.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();

    private ARouter() {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context that Activities are started from and providers get. */
    public static void init(Application application) {
        LogisticsCenter.init(application);
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** The provider whose @Route class implements service, or null when none does. */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        Class<?> target = LogisticsCenter.findService(service);
        return target == null ? null : (T) LogisticsCenter.provider(target);
    }

    /**
     * Fills a target's injected fields from its extras. No class of this app marks a field for
     * injection, so there is nothing to fill.
     */
    public void inject(Object thiz) {
    }

    /** See Postcard.navigation(); context null means the application context. */
    public Object navigation(Context context, Postcard postcard) {
        try {
            LogisticsCenter.completion(postcard);
        } catch (IllegalStateException e) {
            Log.w("ARouter::", e.getMessage());
            return null;
        }
        switch (postcard.getType()) {
            case ACTIVITY:
                Context from = context != null ? context : LogisticsCenter.context();
                Intent intent = new Intent(from, postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                if (!(from instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    from.startActivity(intent);
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> from.startActivity(intent));
                }
                return null;
            case FRAGMENT:
                return LogisticsCenter.fragment(postcard.getDestination(), postcard.getExtras());
            default:
                return postcard.getProvider();
        }
    }
}
