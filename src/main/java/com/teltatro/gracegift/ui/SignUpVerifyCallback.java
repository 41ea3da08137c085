/*
 * Checks the sign-up code for VerificationFragment. onCreateLoader locks the verify button, shows
 * progress and sends the e-mail with the trimmed code. onSuccess switches to the completed layout,
 * saves the member token, then closes the activity or starts finishCallback. onFinished unlocks
 * the button and hides progress.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.bean.PersonalInfoToken;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.RegisterCodeVerify;
import com.teltatro.gracegift.util.PrefsStore;
import com.teltatro.gracegift.util.ViewUtils;

/**
 * Checks the entered code for the e-mail. On success it stores the account, then closes the
 * activity or sends facebookData first.
 */
class SignUpVerifyCallback extends ApiLoaderCallbacks<PersonalInfoToken> {

    final VerificationFragment fragment;

    SignUpVerifyCallback(VerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onFinished() {
        fragment.viewHelper.hideProgress();
        fragment.verifyButton.setEnabled(true);
    }

    @Override
    protected void onSuccess(PersonalInfoToken data) {
        fragment.viewHelper.hideCodeLayout();
        fragment.viewHelper.showCompletedLayout();

        MemberToken token = new MemberToken();
        // The member id comes from the nested personal info and the token from the top level, so
        // getPersonalInfo() must be non-null.
        token.setMemberId(data.getPersonalInfo().getMemberId());
        token.setToken(data.getToken());
        // The token and member id are saved before either way of finishing.
        PrefsStore.saveAccount(fragment.getActivity(), token, fragment.email);

        // The countdown is stopped first so no tick runs after the activity closes.
        fragment.cancelCountdown();
        // Without facebookData the flow ends here. Otherwise VerificationFinishCallback sends it
        // and closes on success.
        if (TextUtils.isEmpty(fragment.facebookData)) {
            fragment.getActivity().finish();
        } else {
            // The activity stays open on this branch, and closing is left to finishCallback.
            ApiLoaderCallbacks.load(fragment.getActivity(), fragment.finishCallback);
        }
    }

    @Override
    public Loader<ApiResult<PersonalInfoToken>> onCreateLoader(int id, Bundle args) {
        // Disabled until onFinished, which blocks duplicate verify requests.
        fragment.verifyButton.setEnabled(false);
        fragment.viewHelper.showProgress();

        // Leading and trailing spaces in the code field are removed before sending.
        return new RegisterCodeVerify(fragment.getActivity(), fragment.email,
                ViewUtils.getTrimmedText(fragment.codeField));
    }
}
