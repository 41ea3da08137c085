/*
 * Binds the fragment's userId through FacebookBind. The bind button is locked and the loading bar
 * shown while the request runs, and success closes the activity.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.FacebookBind;

/**
 * Send the user id and close the page on success.
 * 
 */
class BindFacebookCallback extends ApiLoaderCallbacks<String> {

	final BindFacebookFragment fragment;

	BindFacebookCallback(BindFacebookFragment f) {
		fragment = f;
	}

	@Override
	protected void onFinished() {
		// This undoes the two changes made in onCreateLoader.
		fragment.loadingBar.setVisibility(View.GONE);
		fragment.bindButton.setEnabled(true);
	}

	@Override
	protected void onSuccess(String result) {
		// Only success closes the page. On failure, onFinished enables the button again.
		fragment.getActivity().finish();
	}

	@Override
	public Loader<ApiResult<String>> onCreateLoader(int id, Bundle args) {
		// The button is disabled before the loader exists, so a second tap cannot start another
		// bind.
		fragment.bindButton.setEnabled(false);
		fragment.loadingBar.setVisibility(View.VISIBLE);
		// Sends the fragment's userId as it is when the loader is created.
		return new FacebookBind(fragment.getActivity(), fragment.userId);
	}

}
