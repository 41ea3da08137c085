/*
 * Stand-in for the Facebook Android SDK's com.facebook.android.Facebook (a sign-in service that is
 * not served as a jar). Only what the app calls: the constructor with the app id, authorize and
 * getAccessToken, and the DialogListener interface. No sign-in happens: authorize hands back the
 * access token found in the system property "facebook.access_token" (set by the host), or an
 * error when none is set.
 */
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

public class Facebook {

    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError e);

        void onError(DialogError e);

        void onCancel();
    }

    private String accessToken;

    /**
     * Ignores the app id and accepts null, unlike the SDK, which throws IllegalArgumentException
     * for a null id.
     */
    public Facebook(String appId) {
    }

    public void authorize(Activity activity, String[] permissions, DialogListener listener) {
        String token = System.getProperty("facebook.access_token");
        if (token == null || token.isEmpty()) {
            listener.onError(new DialogError("Facebook is not available", -1, null));
            return;
        }
        accessToken = token;
        Bundle values = new Bundle();
        values.putString("access_token", token);
        listener.onComplete(values);
    }

    public String getAccessToken() {
        return accessToken;
    }
}
