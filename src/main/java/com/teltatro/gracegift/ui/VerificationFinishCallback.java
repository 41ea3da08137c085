/*
 * Runs the FacebookBind request for VerificationFragment with the fragment's facebookData string.
 * Progress is shown and the verify button is disabled while the request runs.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.FacebookBind;

/**
 * Sends facebookData with FacebookBind after verification. The activity closes only on success.
 */
class VerificationFinishCallback extends ApiLoaderCallbacks<String> {

    final VerificationFragment fragment;

    VerificationFinishCallback(VerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onFinished() {
        // Re-enables verify and hides progress, undoing what onCreateLoader changed.
        fragment.viewHelper.setVerifyEnabled(true);
        fragment.viewHelper.hideProgress();
    }

    @Override
    protected void onSuccess(String data) {
        // Success ends the host activity, not just this fragment.
        fragment.getActivity().finish();
    }

    @Override
    public Loader<ApiResult<String>> onCreateLoader(int id, Bundle args) {
        fragment.viewHelper.showProgress();
        fragment.viewHelper.setVerifyEnabled(false);

        // facebookData comes from the "data" argument and is null when that argument is absent.
        return new FacebookBind(fragment.getActivity(), fragment.facebookData);
    }
}
