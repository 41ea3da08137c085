/*
 * Stand-in for the Facebook Android SDK's com.facebook.android.FacebookError (not served as a jar):
 * an error reported by Facebook, with its message.
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {

    /**
     * Only the message form; the SDK class also takes an error type and code.
     */
    public FacebookError(String message) {
        super(message);
    }
}
