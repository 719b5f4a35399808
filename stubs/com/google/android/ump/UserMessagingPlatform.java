/*
 * Stand-in for Google's User Messaging Platform (UMP consent SDK), which is not served: the app's
 * settings read the consent information and open the privacy options form. No consent form exists
 * here, so the form never shows: its dismiss listener is called at once with the error that says so.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new FormError(FormError.ErrorCode.INTERNAL_ERROR, "No privacy options form is available"));
    }
}
