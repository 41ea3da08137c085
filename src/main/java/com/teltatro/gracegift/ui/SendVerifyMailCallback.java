/*
 * Loader callbacks that ask the server to mail a verification code to the trimmed email. During
 * the request the send and resend buttons are disabled and the progress bar shows; success moves
 * to the code step, starts the resend wait and fills both email labels; finishing restores the
 * buttons and hides the progress bar, whatever the outcome.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.ForgetPasswordSubmit;
import com.teltatro.gracegift.util.ViewUtils;

class SendVerifyMailCallback extends ApiLoaderCallbacks<String> {

	final ForgotPasswordFragment fragment;

	SendVerifyMailCallback(final ForgotPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onFinished() {
		fragment.progressBar.setVisibility(View.GONE);
		fragment.sendVerifyButton.setEnabled(true);
		fragment.resendButton.setEnabled(true);
	}

	@Override
	protected void onSuccess(String data) {
		fragment.title.setText(R.string.title_forgot_password_code);
		fragment.emailLayout.setVisibility(View.GONE);
		fragment.codeLayout.setVisibility(View.VISIBLE);
		fragment.resetLayout.setVisibility(View.GONE);
		// Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
		fragment.startResendCountdown(5L * 60L * 1000L);
		// Both labels take the same trimmed address, so the code and reset steps show the email
		// the mail went to.
		fragment.codeEmailText.setText(ViewUtils
			.getTrimmedText(fragment.emailInput));
		fragment.resetEmailText.setText(ViewUtils
			.getTrimmedText(fragment.emailInput));
	}

	@Override
	public Loader<ApiResult<String>> onCreateLoader(int id, Bundle args) {
		fragment.sendVerifyButton.setEnabled(false);
		fragment.resendButton.setEnabled(false);
		fragment.progressBar.setVisibility(View.VISIBLE);
		return new ForgetPasswordSubmit(fragment.getActivity(), ViewUtils
			.getTrimmedText(fragment.emailInput));
	}

}
