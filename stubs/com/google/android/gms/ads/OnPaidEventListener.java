/*
 * Stand-in for com.google.android.gms.ads.OnPaidEventListener (Google Mobile Ads is not served):
 * told the value of an ad impression. The stand-in's ads report none unless a test fills them.
 */
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
