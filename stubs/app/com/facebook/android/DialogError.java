/*
 * Stand-in for the Facebook Android SDK's com.facebook.android.DialogError (not served as a jar):
 * an error of the log-in dialog with its message.
 */
package com.facebook.android;

public class DialogError extends Throwable {

    /**
     * Drops errorCode and failingUrl, which the SDK's DialogError keeps and returns through
     * getErrorCode and getFailingUrl.
     */
    public DialogError(String message, int errorCode, String failingUrl) {
        super(message);
    }
}
