/*
 * Reset button handler: it hides the keyboard, then starts the reset only when the new and
 * confirmation passwords match, otherwise showing a long toast.
 */
package com.teltatro.gracegift.ui;

import android.view.View;
import android.widget.Toast;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.ViewUtils;

class ResetPasswordClickListener implements View.OnClickListener {

	final ForgotPasswordFragment fragment;

	ResetPasswordClickListener(final ForgotPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ViewUtils.hideKeyboard(fragment.getActivity());
		// Both sides are trimmed, so "abc " and "abc" count as equal, and the trimmed value is
		// what the reset request sends.
		if (!ViewUtils.getTrimmedText(fragment.newPasswordInput).equals(
				ViewUtils.getTrimmedText(fragment.confirmPasswordInput))) {
			Toast.makeText(fragment.getActivity(),
				fragment.getString(R.string.message_password_inconsistent),
				Toast.LENGTH_LONG).show();
		} else {
			ApiLoaderCallbacks
				.load(fragment.getActivity(), fragment.resetCallback);
		}
	}
}
