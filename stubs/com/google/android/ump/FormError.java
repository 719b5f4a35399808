/* Stand-in for UMP's form error (see UserMessagingPlatform). */
package com.google.android.ump;

public final class FormError {
    public static final class ErrorCode {
        public static final int INTERNAL_ERROR = 1;

        private ErrorCode() {
        }
    }

    private final String message;

    /**
     * Unlike UMP, which keeps errorCode for getErrorCode, this stub drops it.
     */
    public FormError(int errorCode, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
