/*
 * Loader callbacks for the last reset step. The request carries the trimmed email, the
 * passwordToken returned by the code check and the trimmed new password; success saves the
 * returned member token with the email as the stored account and closes the activity, while
 * finishing always hides the progress bar and re-enables the button.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.MemberTokenFetch;
import com.teltatro.gracegift.util.PrefsStore;
import com.teltatro.gracegift.util.ViewUtils;

class ResetPasswordCallback extends ApiLoaderCallbacks<MemberToken> {

	final ForgotPasswordFragment fragment;

	ResetPasswordCallback(final ForgotPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onFinished() {
		fragment.progressBar.setVisibility(View.GONE);
		fragment.resetButton.setEnabled(true);
	}

	@Override
	protected void onSuccess(MemberToken data) {
		PrefsStore.saveAccount(fragment.getActivity(), data,
				ViewUtils.getTrimmedText(fragment.emailInput));
		fragment.getActivity().finish();
	}

	@Override
	public Loader<ApiResult<MemberToken>> onCreateLoader(int id, Bundle args) {
		// Disabling the button keeps a second tap from starting another reset while this one runs.
		fragment.resetButton.setEnabled(false);
		fragment.progressBar.setVisibility(View.VISIBLE);
		return new MemberTokenFetch(fragment.getActivity(),
				ViewUtils.getTrimmedText(fragment.emailInput), fragment.passwordToken,
				ViewUtils.getTrimmedText(fragment.newPasswordInput));
	}

}
