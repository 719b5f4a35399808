/* Stand-in for UMP's consent form (see UserMessagingPlatform): only its dismiss listener is used. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
