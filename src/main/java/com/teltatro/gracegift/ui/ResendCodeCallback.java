/*
 * Asks the server to resend the registration code to the fragment's e-mail. Progress is shown and
 * the resend button is disabled while the request runs, and a successful resend restarts the
 * verification countdown.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.RegisterCodeResend;

class ResendCodeCallback extends ApiLoaderCallbacks<String> {

    final VerificationFragment fragment;

    ResendCodeCallback(VerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onFinished() {
        fragment.viewHelper.setResendEnabled(true);
        fragment.viewHelper.hideProgress();
    }

    @Override
    protected void onSuccess(String data) {
        // 300000 ms is five minutes, the same length that init uses for the first countdown.
        fragment.startCountdown(300000L);
    }

    @Override
    public Loader<ApiResult<String>> onCreateLoader(int id, Bundle args) {
        fragment.viewHelper.showProgress();
        fragment.viewHelper.setResendEnabled(false);
        return new RegisterCodeResend(fragment.getActivity(), fragment.email);
    }
}
