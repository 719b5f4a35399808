/*
 * Stand-in for com.google.android.gms.ads.initialization.AdapterStatus (Google Mobile Ads is not
 * served): one adapter's state; the stand-in's adapter is ready.
 */
package com.google.android.gms.ads.initialization;

public class AdapterStatus {
}
