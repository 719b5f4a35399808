/* Stand-in for UMP's consent information (see UserMessagingPlatform): no consent was ever asked here. */
package com.google.android.ump;

public final class ConsentInformation {
    ConsentInformation() {
    }
}
