/*
 * Submits the trimmed e-mail and password from SignUpFragment as a registration request. The
 * sign-up button stays disabled and the progress bar visible while the request runs. The outcome
 * goes to the fragment's SignUpListener.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.api.ApiStatus;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.RegisterSubmit;
import com.teltatro.gracegift.util.ViewUtils;

class SignUpCallback extends ApiLoaderCallbacks<String> {

    final SignUpFragment fragment;

    SignUpCallback(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onFinished() {
        fragment.uiHelper.hideProgress();
        fragment.uiHelper.setSignUpEnabled(true);
    }

    @Override
    protected void onSuccess(String data) {
        // The e-mail field is read again at completion time, so any edit made during the request
        // is what gets passed on.
        fragment.listener.onSignUpSuccess(ViewUtils.getTrimmedText(fragment.emailField));
    }

    @Override
    protected boolean handleStatus(ApiStatus status) {
        // An already registered e-mail sends the user to code verification and returns true. An
        // account that exists but is not enabled is reported as a successful sign-up and returns
        // false. Every other error code gets the default handling of the base class.
        if (ApiStatus.ERR_DUPLICATED_ACCOUNT.equals(status.getErrCode())) {
            fragment.listener.onVerificationRequired(ViewUtils.getTrimmedText(fragment.emailField));
            return true;
        } else if (ApiStatus.ERR_NOT_ENABLED_ACCOUNT.equals(status.getErrCode())) {
            fragment.listener.onSignUpSuccess(ViewUtils.getTrimmedText(fragment.emailField));
            return false;
        } else {
            return super.handleStatus(status);
        }
    }

    @Override
    public Loader<ApiResult<String>> onCreateLoader(int id, Bundle args) {
        fragment.uiHelper.showProgress();
        fragment.uiHelper.setSignUpEnabled(false);
        return new RegisterSubmit(fragment.getActivity(),
                ViewUtils.getTrimmedText(fragment.emailField),
                ViewUtils.getTrimmedText(fragment.passwordField));
    }
}
