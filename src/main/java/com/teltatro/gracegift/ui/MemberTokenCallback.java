/*
 * Loader callbacks that sign a member in with the trimmed email and password from the fragment,
 * then chain into binding. Creating the loader disables the bind button and shows the loading bar.
 * The finish hook hides the bar as INVISIBLE, so it keeps its space, and re-enables the button. On
 * success the member id and token are saved with the trimmed email, and the activity result is set
 * to OK with the personal info. Then the fragment's bindCallback load starts.
 */
package com.teltatro.gracegift.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.bean.PersonalInfoToken;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.PersonalInfoTokenFetch;
import com.teltatro.gracegift.util.PrefsStore;
import com.teltatro.gracegift.util.ViewUtils;

/**
 * Get member token. If a token is returned, it means this looks like login.
 * 
 */
class MemberTokenCallback extends ApiLoaderCallbacks<PersonalInfoToken> {

	final BindFacebookFragment fragment;

	MemberTokenCallback(BindFacebookFragment f) {
		fragment = f;
	}

	@Override
	protected void onFinished() {
		fragment.loadingBar.setVisibility(View.INVISIBLE);
		fragment.bindButton.setEnabled(true);
	}

	@Override
	protected void onSuccess(PersonalInfoToken result) {
		// save account
		MemberToken memberToken = new MemberToken();
		// result.getPersonalInfo() must be non-null; it is read here and again for the result
		// intent.
		memberToken.setMemberId(result.getPersonalInfo().getMemberId());
		memberToken.setToken(result.getToken());
		PrefsStore.saveAccount(fragment.getActivity(), memberToken,
				ViewUtils.getTrimmedText(fragment.emailEdit));

		Intent data = new Intent();
		data.putExtra("data", result.getPersonalInfo());
		fragment.getActivity().setResult(Activity.RESULT_OK, data);

		// then bind account
		ApiLoaderCallbacks.load(fragment.getActivity(), fragment.bindCallback);
	}

	@Override
	public Loader<ApiResult<PersonalInfoToken>> onCreateLoader(int id, Bundle args) {
		fragment.bindButton.setEnabled(false);
		fragment.loadingBar.setVisibility(View.VISIBLE);
		return new PersonalInfoTokenFetch(fragment.getActivity(),
				ViewUtils.getTrimmedText(fragment.emailEdit),
				ViewUtils.getTrimmedText(fragment.passwordEdit));
	}

}
