/*
 * Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads is not served): the SDK is
 * present with its own adapter ready (no ad of it ever fills).
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import java.util.Collections;

public class MobileAds {
    private MobileAds() {
    }

    public static InitializationStatus getInitializationStatus() {
        return new InitializationStatus(Collections.singletonMap("com.google.android.gms.ads.MobileAds", new AdapterStatus()));
    }
}
