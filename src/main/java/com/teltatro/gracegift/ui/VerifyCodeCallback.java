/*
 * Loader callbacks that check the entered code against the trimmed email. The button is disabled
 * and the progress bar shown while the request runs; success switches to the reset step, stops the
 * resend countdown and stores the returned token that the reset request needs.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.ForgetPasswordCodeVerify;
import com.teltatro.gracegift.util.ViewUtils;

class VerifyCodeCallback extends ApiLoaderCallbacks<String> {

	final ForgotPasswordFragment fragment;

	VerifyCodeCallback(final ForgotPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onFinished() {
		fragment.progressBar.setVisibility(View.GONE);
		fragment.verifyCodeButton.setEnabled(true);
	}

	@Override
	protected void onSuccess(String passwordToken) {
		fragment.title.setText(R.string.title_reset_password);
		fragment.emailLayout.setVisibility(View.GONE);
		fragment.codeLayout.setVisibility(View.GONE);
		fragment.resetLayout.setVisibility(View.VISIBLE);
		// The timer is null only if no countdown was ever started; cancelling stops its ticks from
		// updating the countdown text after the code step is left.
		if (null != fragment.resendTimer) {
			fragment.resendTimer.cancel();
		}
		// Kept for the reset request.
		fragment.passwordToken = passwordToken;
	}

	@Override
	public Loader<ApiResult<String>> onCreateLoader(int id, Bundle args) {
		fragment.verifyCodeButton.setEnabled(false);
		fragment.progressBar.setVisibility(View.VISIBLE);
		return new ForgetPasswordCodeVerify(fragment.getActivity(),
				ViewUtils.getTrimmedText(fragment.emailInput),
				ViewUtils.getTrimmedText(fragment.codeInput));
	}

}
