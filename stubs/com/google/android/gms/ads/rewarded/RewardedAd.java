/*
 * Stand-in for com.google.android.gms.ads.rewarded.RewardedAd (Google Mobile Ads is not served):
 * loads report no fill unless a test set FullScreenAd.fillForTests; a shown test ad rewards one
 * unit.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    private ServerSideVerificationOptions options;

    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        post(() -> {
            if (fillForTests) callback.onAdLoaded(new RewardedAd(adUnitId));
            else callback.onAdFailedToLoad(noFill(adUnitId));
        });
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showFor(activity, () -> listener.onUserEarnedReward(new RewardItem(1, "reward")));
    }
}
