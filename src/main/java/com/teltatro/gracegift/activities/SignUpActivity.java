/*
 * Drives sign-up. On create it reads a token from the extra "id" and an email from "email", then
 * replaces its own Intent so the token sits under "data". The email picks the first screen. Later
 * callbacks show the duplicate screen with an email, or the verification screen with an email and
 * the stored token.
 */
package com.teltatro.gracegift.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.activities.base.SingleFragmentActivity;
import com.teltatro.gracegift.controller.factory.FragmentName;
import com.teltatro.gracegift.ui.SignUpListener;

public class SignUpActivity extends SingleFragmentActivity implements SignUpListener {

	private String facebookToken;
	private String email;

	@Override
	protected FragmentName getFragmentName() {
		// TextUtils.isEmpty treats null and "" alike, so either one starts at the sign-up form,
		// and any other value opens verification directly.
		return TextUtils.isEmpty(email) ? FragmentName.FRAGMENT_SIGN_UP : FragmentName.FRAGMENT_SIGN_UP_VERIFICATION;
	}

	private void readIntentExtras() {

		facebookToken = getIntent().getStringExtra("id");
		email = getIntent().getStringExtra("email");

		// the token itself is kept out of the log
		logger.debug("Bundle Data :: FB Token >> " + (TextUtils.isEmpty(facebookToken) ? "none" : "***"));
		logger.debug("Bundle Data :: Registry Email >> " + email);
	}

	private void rebuildIntent() {

		// The new Intent holds only the token under "data" and, when present, the email. The
		// original "id" extra is no longer available after this.
		setIntent(null);
		Intent intent = new Intent();

		intent.putExtra("data", facebookToken);
		if(!TextUtils.isEmpty(email))
			intent.putExtra("email", email);
		setIntent(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_layout);
		readIntentExtras();
		rebuildIntent();
		// Must come after readIntentExtras and rebuildIntent, because getFragmentName reads email
		// and the rebuilt Intent has to be in place first.
		initFragment(savedInstanceState);
	}

	@Override
	public void onVerificationRequired(String email) {
		Intent intent = new Intent();
		intent.putExtra("email", email);
		showFragment(FragmentName.FRAGMENT_SIGN_UP_DUPLICATE, intent);
	}

	@Override
	public void onSignUpSuccess(String email) {
		Intent intent = new Intent();
		intent.putExtra("email", email);
		// Reuses the token kept from the launching Intent, so verification gets it even when
		// started from a callback.
		intent.putExtra("data", facebookToken);
		showFragment(FragmentName.FRAGMENT_SIGN_UP_VERIFICATION, intent);
	}
}
