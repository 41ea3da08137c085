/*
 * Verify button handler: it hides the keyboard and starts the code check for the entered email and
 * code.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.ViewUtils;

class VerifyCodeClickListener implements View.OnClickListener {

	final ForgotPasswordFragment fragment;

	VerifyCodeClickListener(final ForgotPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ViewUtils.hideKeyboard(fragment.getActivity());
		ApiLoaderCallbacks.load(fragment.getActivity(),
				fragment.verifyCodeCallback);
	}
}
