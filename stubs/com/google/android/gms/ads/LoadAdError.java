/*
 * Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads is not served): the error
 * a failed ad load reports. The stand-in loader reports NO_FILL for every request.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
