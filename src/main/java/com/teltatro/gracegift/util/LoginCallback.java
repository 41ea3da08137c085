/*
 * Handles the two answers of the login prompt: declining may finish the hosting activity, and
 * accepting opens LogInActivity from the fragment.
 */
package com.teltatro.gracegift.util;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.teltatro.gracegift.LogInActivity;
import com.teltatro.gracegift.dialog.DialogCallback;

final class LoginCallback implements DialogCallback {
	
	final FragmentActivity activity;
	/**
	 * When true, declining closes the activity instead of leaving the user on it.
	 */
	final boolean finishOnCancel;
	final Fragment fragment;

	LoginCallback(final FragmentActivity activity, final Fragment fragment,
			final boolean finishOnCancel) {
		this.activity = activity;
		this.fragment = fragment;
		this.finishOnCancel = finishOnCancel;
	}
	
	@Override
	public void onNegative() {
		if (finishOnCancel) {
			activity.finish();
		}
	}

	@Override
	public void onPositive() {
		// The login screen is launched through the fragment, so its result goes to that fragment's
		// onActivityResult with request code 301.
		Intent intent = new Intent(activity, LogInActivity.class);
		// request code of the login screen
		fragment.startActivityForResult(intent, 301);
	}
}
