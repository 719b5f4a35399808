/*
 * Stand-in for ARouter's Postcard: a path with the extras to hand to its target. navigation()
 * opens the target through ARouter; LogisticsCenter.completion fills in destination and type.
 */
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();
    private RouteType type;
    private Class<?> destination;
    private IProvider provider;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    /** Intent flags for an Activity target; this app sets none. */
    public int getFlags() {
        return 0;
    }

    /** Intent action for an Activity target; this app sets none. */
    public String getAction() {
        return null;
    }

    public RouteType getType() {
        return type;
    }

    public void setType(RouteType type) {
        this.type = type;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public void setDestination(Class<?> destination) {
        this.destination = destination;
    }

    public IProvider getProvider() {
        return provider;
    }

    public void setProvider(IProvider provider) {
        this.provider = provider;
    }

    public Postcard with(Bundle bundle) {
        extras.putAll(bundle);
        return this;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public Postcard withStringArrayList(String key, ArrayList<String> value) {
        extras.putStringArrayList(key, value);
        return this;
    }

    /**
     * Opens the target: starts an Activity (null is returned), or returns a new Fragment with the
     * extras as arguments, or the provider. Null when no @Route has this path.
     */
    public Object navigation() {
        return ARouter.getInstance().navigation(null, this);
    }

    /** As navigation(), started from the given context. */
    public Object navigation(Context context) {
        return ARouter.getInstance().navigation(context, this);
    }
}
