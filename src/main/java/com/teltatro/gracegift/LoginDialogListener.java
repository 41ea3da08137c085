/*
 * Handles the outcome of the Facebook login dialog. On completion it passes the session's access
 * token to the activity's login handler. Both error kinds are logged at debug level and shown as a
 * long toast, and cancel does nothing.
 */
package com.teltatro.gracegift;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

class LoginDialogListener implements Facebook.DialogListener {

	final LogInActivity activity;

	LoginDialogListener(LogInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Bundle values) {
		activity.loginHandler.loginWithFacebook(activity.facebook.getAccessToken());
	}

	@Override
	public void onError(DialogError e) {
		activity.logger.debug(e.getMessage(), e);
		Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onFacebookError(FacebookError e) {
		activity.logger.debug(e.getMessage(), e);
		Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
	}

}
