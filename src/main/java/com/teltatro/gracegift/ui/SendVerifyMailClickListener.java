/*
 * Send button handler: it hides the keyboard and starts the send-mail loader with whatever email
 * is entered.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.ViewUtils;

class SendVerifyMailClickListener implements View.OnClickListener {

	final ForgotPasswordFragment fragment;

	SendVerifyMailClickListener(final ForgotPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ViewUtils.hideKeyboard(fragment.getActivity());
		ApiLoaderCallbacks
			.load(fragment.getActivity(), fragment.sendMailCallback);
	}
}
