/*
 * Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads is not served): a banner size in
 * dp. The anchored adaptive size is the screen's width (or the given width) by a banner's 50 dp.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        android.content.res.Configuration config = context.getResources().getConfiguration();
        return new AdSize(width > 0 ? width : config.screenWidthDp, 50);
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
