/*
 * Drives the Facebook login request for LoginFragment. Creating the loader disables the login
 * button and shows the progress bar, and onFinished undoes both. A linked member is saved and
 * returned to the caller; an unlinked one gets the binding prompt.
 */
package com.teltatro.gracegift.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.FBPersonalInfoToken;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.constant.YesNo;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.FbPersonalInfoFetch;
import com.teltatro.gracegift.util.PrefsStore;

class FacebookLoginCallback extends ApiLoaderCallbacks<FBPersonalInfoToken> {
    
    final LoginFragment fragment;
    
    FacebookLoginCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onFinished() {
        // Restores the form when the request ends, so the user can try again.
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.loginButton.setEnabled(true);
    }

    @Override
    protected void onSuccess(FBPersonalInfoToken output) {
        // YES's value is the receiver of equals, so a null linked flag falls into the else branch
        // instead of throwing.
        if (YesNo.YES.getValue().equals(output.getLinkedGracegift())) {
            final MemberToken token = new MemberToken();
            token.setMemberId(output.getPersonalInfo().getMemberId());
            token.setToken(output.getToken());
            
            final String account = output.getPersonalInfo().getAccount();
            // Stores the member id and token with the account from the returned personal info, not
            // from the email field.
            PrefsStore.saveAccount(fragment.getActivity(), token, account);
            
            final Intent intent = new Intent();
            intent.putExtra("data", output.getPersonalInfo());
            // Returns the personal info as the "data" result and closes the login activity.
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
        } else {
            // Keeps the Facebook email so that showAccountPrompt can pass it to the binding dialog
            // as "text".
            fragment.accountText = output.getFacebookInfo().getEmail();
            fragment.showAccountPrompt();
        }
    }

    @Override
    public Loader<ApiResult<FBPersonalInfoToken>> onCreateLoader(int id, Bundle args) {
        fragment.loginButton.setEnabled(false);
        fragment.progressBar.setVisibility(View.VISIBLE);
        return new FbPersonalInfoFetch(fragment.getActivity(), fragment.facebookId);
    }
}
