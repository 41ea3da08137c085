/*
 * Hides the soft keyboard for the fragment's activity, then starts a loader with the fragment's
 * tokenCallback, so the click goes straight into the token request.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.ViewUtils;

/**
 * Hide the keyboard and request a member token.
 * 
 */
class BindClickListener implements View.OnClickListener {

	final BindFacebookFragment fragment;

	BindClickListener(BindFacebookFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		ViewUtils.hideKeyboard(fragment.getActivity());
		ApiLoaderCallbacks.load(fragment.getActivity(), fragment.tokenCallback);
	}

}
