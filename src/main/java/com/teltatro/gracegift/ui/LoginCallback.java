/*
 * Runs the email and password login for LoginFragment. Creating the loader reads the trimmed form
 * fields, disables the login button and shows the progress bar; onFinished restores them. On
 * success it saves the member token with the typed email and returns the personal info as the
 * activity result. An account that is not enabled is sent to sign-up instead.
 */
package com.teltatro.gracegift.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.activities.SignUpActivity;
import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.api.ApiStatus;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.bean.PersonalInfoToken;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.PersonalInfoTokenFetch;
import com.teltatro.gracegift.util.PrefsStore;
import com.teltatro.gracegift.util.ViewUtils;

class LoginCallback extends ApiLoaderCallbacks<PersonalInfoToken> {
    
    final LoginFragment fragment;
    
    LoginCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected boolean handleStatus(ApiStatus status) {
        // The not-enabled branch redirects and returns false. Every other status gets the parent's
        // handling and result.
        boolean success = false;
        if (ApiStatus.ERR_NOT_ENABLED_ACCOUNT.equals(status.getErrCode())) {
            Intent intent = new Intent(fragment.getActivity(), SignUpActivity.class);
            // Pre-fills sign-up with the trimmed email typed in the form.
            intent.putExtra("email", ViewUtils.getTrimmedText(fragment.emailEdit));
            fragment.startActivity(intent);
            fragment.getActivity().finish();
        } else {
            success = super.handleStatus(status);
        }
        return success;
    }
    
    @Override
    protected void onFinished() {
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.loginButton.setEnabled(true);
    }

    @Override
    protected void onSuccess(PersonalInfoToken output) {
        final MemberToken token = new MemberToken();
        token.setMemberId(output.getPersonalInfo().getMemberId());
        token.setToken(output.getToken());
        
        // The saved account is the same trimmed email that was sent in the request.
        final String account = ViewUtils.getTrimmedText(fragment.emailEdit);
        PrefsStore.saveAccount(fragment.getActivity(), token, account);
        
        final Intent intent = new Intent();
        intent.putExtra("data", output.getPersonalInfo());
        // Returns the personal info under "data" to whoever started the login activity, then
        // closes it.
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }

    @Override
    public Loader<ApiResult<PersonalInfoToken>> onCreateLoader(int id, Bundle args) {
        fragment.loginButton.setEnabled(false);
        fragment.progressBar.setVisibility(View.VISIBLE);
        return new PersonalInfoTokenFetch(
                fragment.getActivity(),
                ViewUtils.getTrimmedText(fragment.emailEdit),
                ViewUtils.getTrimmedText(fragment.passwordEdit));
    }
}
