/*
 * Stand-in for com.google.android.gms.ads.rewarded.ServerSideVerificationOptions (Google Mobile
 * Ads is not served): the user id that a rewarded ad's server-side check would carry.
 */
package com.google.android.gms.ads.rewarded;

public final class ServerSideVerificationOptions {
    private final String userId;

    private ServerSideVerificationOptions(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public static final class Builder {
        private String userId = "";

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(userId);
        }
    }
}
