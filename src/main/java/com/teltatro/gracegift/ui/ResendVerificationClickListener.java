/*
 * Resend button handler: it goes through the same send-mail callbacks as the first request, so a
 * success again swaps to the code step and restarts the countdown.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

import com.teltatro.gracegift.loader.ApiLoaderCallbacks;

class ResendVerificationClickListener implements View.OnClickListener {

	final ForgotPasswordFragment fragment;

	ResendVerificationClickListener(final ForgotPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ApiLoaderCallbacks
			.load(fragment.getActivity(), fragment.sendMailCallback);
	}
}
